/*
 * Lists SendRed records with a type label, opened status, time, amount, the count of friends who
 * opened it, and any returned amount. The list can be swapped with setSendReds alone or with
 * onDateChange, which also refreshes. Rows reuse their views through a SendRedHolder tag.
 */
package com.welsalia.purse.qianxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.qianxing.model.SendRed;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class SendRedAdapter extends BaseAdapter {

	private Context context;
	private List<SendRed> sendReds;
	private LayoutInflater inflater;

	public SendRedAdapter(List<SendRed> reds, Context context) {
		this.sendReds = reds;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the list without refreshing; the view shows the new list only after
	 * notifyDataSetChanged, which onDateChange calls.
	 */
	public void setSendReds(List<SendRed> sendReds) {
		this.sendReds = sendReds;
	}

	/**
	 * Swaps the backing list and refreshes the rows.
	 */
	public void onDateChange(List<SendRed> sendReds) {
		setSendReds(sendReds);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sendReds.size();
	}

	@Override
	public Object getItem(int position) {
		return sendReds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SendRedHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(Resource.getResId(AppContext.getContext(), "R.layout.send_red_item"),
					null);
			holder = new SendRedHolder();
			holder.redTypeText = (TextView) convertView
					.findViewById(Resource.getResId(AppContext.getContext(), "R.id.redType"));
			holder.timeText = (TextView) convertView
					.findViewById(Resource.getResId(AppContext.getContext(), "R.id.time"));
			holder.openText = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(),
					"R.id.isOpen"));
			holder.amountText = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(),
					"R.id.momey"));
			holder.friendsOpenText = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(),
					"R.id.friendsOpen"));
			holder.returnText = (TextView) convertView
					.findViewById(Resource.getResId(AppContext.getContext(), "R.id.mReturn"));
			convertView.setTag(holder);
		} else {
			holder = (SendRedHolder) convertView.getTag();

		}

		// position indexes sendReds directly and must be below its size.
		SendRed red = sendReds.get(position);

		// 0 未拆完，1 已拆完
		if (red.isOpen().equals("0")) {
			// Status "0" and "1" pick the two labels. isOpen must not be null, and any other value
			// sets no text on this bind.
			holder.openText.setText("未拆取完");
		} else if (red.isOpen().equals("1")) {
			holder.openText.setText("已拆取完");
		}

		// 1、个人红包 2、普通群红包 3、拼手气群红包
		if (red.getRedType().equals("1")) {
			// Type codes "1" to "3" map to three labels; a null code throws, and other codes set
			// no text.
			holder.redTypeText.setText("个人红包");
		} else if (red.getRedType().equals("2")) {
			holder.redTypeText.setText("普通群红包");
		} else if (red.getRedType().equals("3")) {
			holder.redTypeText.setText("拼手气群红包");
		}
		// 时间
		holder.timeText.setText(red.getTime());

		// 金额
		holder.amountText.setText(red.getMoney() + "元");

		// 共有5位好友拆开了红包
		holder.friendsOpenText.setText("共有" + red.getFriendsOpen() + "位好友拆开了红包");

		//已退
		if(red.getsReturn().equals("0.00")){
			// Only the exact string "0.00" blanks the line; any other value, even "0" or "0.0", is
			// shown, so "3.50" appears as 已退:3.50元. Blanking also clears text left on a recycled
			// row.
			holder.returnText.setText("");
		}else{
			holder.returnText.setText("已退:" + red.getsReturn() + "元");
		}

		return convertView;
	}

}
