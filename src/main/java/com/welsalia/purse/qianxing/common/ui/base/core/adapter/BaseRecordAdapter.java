package com.welsalia.purse.qianxing.common.ui.base.core.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the record lists: holds the rows; subclasses give the row layout, the holder and the
 * view.
 */
public abstract class BaseRecordAdapter extends BaseAdapter {

	private List list = new ArrayList();

	protected abstract int getLayoutResId();

	protected abstract Object createHolder();

	/**
	 * Replaces the rows; the caller calls notifyDataSetChanged when the list is shown.
	 */
	public void setList(List list) {
		this.list = list;
	}

	public List getList() {
		return list;
	}

	protected List getItems() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
