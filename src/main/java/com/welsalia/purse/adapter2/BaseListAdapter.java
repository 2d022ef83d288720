/*
 * Generic list adapter base. Each row comes from ViewHolder.obtain, which inflates the given
 * layout or reuses a recycled row, and the subclass fills that row in convert with the item at the
 * same position. The item list is held by reference and is never copied.
 */
package com.welsalia.purse.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础ListView的适配器基类
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter{

	private Context context;
	
	private List<T> items;
	
	private final int layoutId;
	
	private LayoutInflater inflater;
	
	public BaseListAdapter(Context context, List<T> items, int layoutId){
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(context);
	}
	
	private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent){
		return ViewHolder.obtain(context, convertView, parent, layoutId, position);
	}
	
	public abstract void convert(ViewHolder viewHolder, T item);

	/**
	 * Only swaps the reference; the list redraws once notifyDataSetChanged is called.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = obtainHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getRootView();
	}

}
