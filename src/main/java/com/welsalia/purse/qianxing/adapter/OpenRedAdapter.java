/*
 * Lists OpenRed records; each row shows a packet type label, the time, "来自" plus the sender name,
 * and the amount followed by "元", so "8.88" shows as "8.88元". The backing list can be replaced
 * through onDateChange, and rows are recycled by keeping an OpenRedHolder as each view's tag.
 */
package com.welsalia.purse.qianxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.qianxing.model.OpenRed;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class OpenRedAdapter extends BaseAdapter {

	private Context context;
	private List<OpenRed> records;
	private LayoutInflater inflater;

	public OpenRedAdapter(Context context, List<OpenRed> records) {
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the backing list and refreshes the rows.
	 */
	public void onDateChange(List<OpenRed> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OpenRedHolder holder;
		// A new row is inflated only when nothing is recycled; its view ids are resolved by name
		// through Resource.getResId.
		if (convertView == null) {
			convertView = inflater.inflate(Resource.getResId(AppContext.getContext(), "R.layout.received_red_item"),
					null);
			holder = new OpenRedHolder();
			holder.redTypeText = (TextView) convertView
					.findViewById(Resource.getResId(AppContext.getContext(), "R.id.redType"));
			holder.timeText = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(),
					"R.id.time"));
			holder.senderText = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(),
					"R.id.sendRedName"));
			holder.amountText = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(),
					"R.id.momey"));
			convertView.setTag(holder);
		} else {
			holder = (OpenRedHolder) convertView.getTag();

		}

		// position indexes records directly and must be below its size.
		OpenRed record = records.get(position);

		// 个人红包 1、普通群红包 2、拼手气群红包 3
		if (record.getRedType().equals("1")) {
			// Types "1", "2" and "3" map to three labels. getRedType must not be null, and any
			// other code sets no label text on this bind.
			holder.redTypeText.setText("个人红包");
		} else if (record.getRedType().equals("2")) {
			holder.redTypeText.setText("普通群红包");
		} else if (record.getRedType().equals("3")) {
			holder.redTypeText.setText("拼手气群红包");
		}
		// 时间
		holder.timeText.setText(record.getTime());

		// 来自红包发送人
		holder.senderText.setText("来自" + record.getSendRedName());

		// 金额
		holder.amountText.setText(record.getMoeny() + "元");

		return convertView;
	}

}
