/*
 * Supplies a list widget with one row per FinancialHelp, showing only the item's name. A newly
 * inflated row gets a HelpViewHolder stored as its tag. A recycled row gets its holder back from
 * the tag, is blanked by clearHolder, and is then refilled. Layout and view ids are looked up by
 * name through Resource.getResId.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class FinancialHelpAdapter2 extends BaseAdapter {
	private Context context;

	private List<FinancialHelp> helps;
	private MemoryCache helper;

	public FinancialHelpAdapter2(Context context, List<FinancialHelp> helps) {
		this.context = context;
		this.helps = helps;
		this.helper = new MemoryCache();
	}

	/**
	 * Blanks the name so that a recycled row whose item is null does not keep the previous row's
	 * text.
	 */
	private void clearHolder(HelpViewHolder holder) {
		holder.getNameView().setText("");
	}

	public FinancialHelp getHelp(int position) {
		return helps.get(position);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception; getHelp and getView still expect a
		// non-null list once a row is requested.
		return helps == null ? 0 : helps.size();
	}

	@Override
	public Object getItem(int position) {
		return getHelp(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new HelpViewHolder(this);
			// Inflating with a null root means the layout_* attributes on the layout's root
			// element are not applied to the row.
			view = LayoutInflater.from(context).inflate(
					Resource.getResId(context, "R.layout.financial_buy_item"), null);
			holder.setNameView((TextView) view.findViewById(Resource.getResId(context, "R.id.text")));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HelpViewHolder) view.getTag();
			clearHolder(holder);
		}

		FinancialHelp item = this.helps.get(position);
		if (item != null) {
			holder.getNameView().setText(item.getName());
		}

		return view;
	}
}
