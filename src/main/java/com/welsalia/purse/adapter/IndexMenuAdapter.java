/*
 * Fills a grid of home menu cells from CountryCode items, sizing each cell to a third of the
 * parent's width and height. Each item's name is matched against fixed short codes to pick an icon
 * drawable and a label string. Unmatched names get no icon and an empty label. setCodes swaps the
 * backing list without notifying the grid.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

import java.util.List;

/**
 * @ClassName: IndexMenuAdapter
 * @Description: 主页选项
 * 
 */
public class IndexMenuAdapter extends BaseAdapter {
	protected Context context;
	private List<CountryCode> codes;

	public IndexMenuAdapter(Context context, List<CountryCode> codes) {
		this.context = context;
		this.codes = codes;
	}
	
	public CountryCode getCode(int position) {
		return codes.get(position);
	}
	
	/**
	 * Replaces the list without calling notifyDataSetChanged, so the grid shows the new codes only
	 * after the caller triggers a refresh.
	 */
	public void setCodes(List<CountryCode> codes) {
		this.codes = codes;
	}

	@Override
	public int getCount() {
		// A null list gives zero cells.
		return codes == null ? 0 : codes.size();
	}

	@Override
	public Object getItem(int position) {
		return getCode(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is fetched before the view is prepared, so an out-of-range position throws from
		// List.get before any inflation.
		CountryCode item = getCode(position);
		ItemHolder holder;
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					Resource.getResId(context, "R.layout.index_item"), parent, false);
			// Uses integer division of the parent's current size: a 1080 by 900 parent gives 360
			// by 300 cells, a three-by-three grid. Before the parent is laid out its size is 0, so
			// cells get 0 by 0.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					parent.getWidth() / 3, parent.getHeight() / 3));
			holder.label = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.value"));
			holder.icon = (ImageView) convertView.findViewById(Resource.getResId(context, "R.id.icon"));
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
			// Reapplied to recycled cells so they follow the parent's current size rather than the
			// size at inflation time.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					parent.getWidth() / 3, parent.getHeight() / 3));
		}

		// Names are compared case-sensitively with equals; a null name matches nothing and reaches
		// the final else branch.
		if ("cz".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_add_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_add"));
		} else if ("tx".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_getcash_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_getcash"));
		} else if ("zz".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_changecash_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_transfer"));
		} else if ("yhk".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_bank_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_bankcard"));
		} else if ("djq".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_coupon_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_coupon"));
		} else if ("lc".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_financial_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_financail"));
		} else if ("fhb".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_receive_new"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_redpacket"));
		} else if ("qqg".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_shopping"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_shopping"));
		} else if ("sjcz".equals(item.getName())) {
			holder.icon.setImageResource(Resource.getResId(context, "R.drawable.index_menu_mobile_recharge"));
			holder.label.setText(CommonHelper.getAppString("R.string.index_tv_mobile_recharge"));
		}else {
			// Resource id 0 clears the image and the empty label clears the text, so a recycled
			// cell does not keep the previous cell's icon or label.
			holder.icon.setImageResource(0);
			holder.label.setText("");
		}

		return convertView;
	}
}
