/*
 * Lists red-packet records, each row showing a real name, member id, amount with the yuan suffix,
 * and either the trade time or a refunded notice. Views are inflated once per row and cached in a
 * RedPacketInfoHolder tag. Layout and view ids are resolved through the application context from
 * AppContext, while display strings come from the adapter's own context.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.bean.RedPacketInfo;
import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class RedPacketInfoAdapter extends BaseAdapter {

	private List<RedPacketInfo> redPackets;
	private Context context;
	/**
	 * Built once in the constructor and reused for every new row.
	 */
	private LayoutInflater inflater;

	public RedPacketInfoAdapter(Context context, List<RedPacketInfo> redPackets) {
		this.redPackets = redPackets;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The list is read without a null check, so it must be set before the adapter is shown.
		return redPackets.size();
	}

	@Override
	public Object getItem(int position) {
		return redPackets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketInfoHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(Resource.getResId(AppContext.getContext(), "R.layout.getred_item"), null);
			holder = new RedPacketInfoHolder(this);
			holder.nameView = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(), "R.id.name"));
			holder.userNameView = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(), "R.id.username"));
			holder.moneyView = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(), "R.id.money"));
			holder.timeView = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(), "R.id.time"));
			holder.blessView = (TextView) convertView.findViewById(Resource.getResId(AppContext.getContext(), "R.id.blessContent"));
			// Looked up here so getView can hide this row block on every bind.
			holder.rowView = convertView.findViewById(Resource.getResId(AppContext.getContext(), "R.id.rl2"));
			convertView.setTag(holder);
		} else {
			holder = (RedPacketInfoHolder) convertView.getTag();	
		}
		RedPacketInfo redBean = redPackets.get(position);
		holder.nameView.setText(redBean.getRealName());
		holder.userNameView.setText(redBean.getMemberId());
		// The amount is followed by the yuan suffix.
		holder.moneyView.setText(redBean.getTradeAmount() + context.getString(R.string.yuan));
		holder.timeView.setText(redBean.getTradeTime());
		// Status "4" puts the refunded text in the time view; any other status, null included,
		// shows the trade time.
		if("4".equals(redBean.getRecStatus())){
			holder.timeView.setText(context.getString(R.string.transaction_refunded));
		} else {
			holder.timeView.setText(redBean.getTradeTime());
		}
		// Hidden on every bind, so this block never appears in this list, even on a reused row.
		holder.rowView.setVisibility(View.GONE);
		return convertView;
	}

}
