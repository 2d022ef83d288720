/*
 * Lists GetRed records, one row each, with name, username, money, time and an optional blessing
 * line. A new row is inflated and its views cached in a GetRedHolder tag; a recycled row reuses
 * that tag, and each bind sets every shown field again.
 */
package com.welsalia.purse.qianxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class GetRedAdapter extends BaseAdapter {

	private List<GetRed> reds;
	private Context context;
	private LayoutInflater inflater;

	public GetRedAdapter(Context context, List<GetRed> reds) {
		this.reds = reds;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return reds.size();
	}

	@Override
	public Object getItem(int position) {
		return reds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GetRedHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(Resource.getResId(AppContext.getContext(), "R.layout.getred_item"),
					null);
			holder = new GetRedHolder();
			holder.nameText = (TextView) convertView.findViewById(Resource
					.getResId(AppContext.getContext(), "R.id.name"));
			holder.usernameText = (TextView) convertView.findViewById(Resource
					.getResId(AppContext.getContext(), "R.id.username"));
			holder.moneyText = (TextView) convertView.findViewById(Resource
					.getResId(AppContext.getContext(), "R.id.money"));
			holder.timeText = (TextView) convertView.findViewById(Resource
					.getResId(AppContext.getContext(), "R.id.time"));
			holder.blessText = (TextView) convertView.findViewById(Resource
					.getResId(AppContext.getContext(), "R.id.blessContent"));
			// blessContainer wraps the blessing, so it is shown or hidden as a whole.
			holder.blessContainer = convertView.findViewById(Resource
					.getResId(AppContext.getContext(), "R.id.rl2"));
			convertView.setTag(holder);
		} else {
			holder = (GetRedHolder) convertView.getTag();
		}

		// position indexes reds directly and must be below its size.
		GetRed red = reds.get(position);

		// 姓名
		holder.nameText.setText(red.getName());
		holder.usernameText.setText(red.getUsername());
		// 金额
		holder.moneyText.setText(red.getMoney());
		// 抢红包时间
		holder.timeText.setText(red.getTime());

		// 祝福
		if (red.getBlessContent() != null
				&& !"".equals(red.getBlessContent())) {
			holder.blessText.setText(red.getBlessContent());
			holder.blessContainer.setVisibility(View.VISIBLE);
		} else {
			// The block is hidden for a null or empty blessing. Hiding is needed because a
			// recycled row may have shown one, and GONE also frees the space it took.
			holder.blessContainer.setVisibility(View.GONE);
		}

		return convertView;
	}

}
