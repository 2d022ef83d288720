/*
 * Lists red packets the user has sent, showing open status, packet type, time, amount, how many
 * members took part, and any refunded amount. getView inflates a row once, caches its six text
 * views in a RedPacketSendHolder tag, and refills them from the RedPacketSend at that position.
 * setSends replaces the backing list.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.bean.RedPacketSend;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class RedPacketSendAdapter extends BaseAdapter {

	private List<RedPacketSend> sends;
	private LayoutInflater inflater;
	private Context context;
	
	public RedPacketSendAdapter(List<RedPacketSend> sends,Context context) {
		this.sends = sends;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setSends(List<RedPacketSend> sends){
		// Replaces only the reference; the list redraws after notifyDataSetChanged is called.
		this.sends = sends;
	}
	
	@Override
	public int getCount() {
		// There is no null guard, so a list must be set before the adapter is shown.
		return sends.size();
	}

	@Override
	public Object getItem(int position) {
		return sends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketSendHolder holder = null;
		if(null == convertView){
    		convertView = inflater.inflate(Resource.getResId(context, "R.layout.send_red_item"), null);
    		holder = new RedPacketSendHolder(this);
    		holder.typeView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.redType"));
    		holder.timeView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.time"));
    		holder.openStatusView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.isOpen"));
    		holder.moneyView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.momey"));
    		holder.friendsView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.friendsOpen"));
    		holder.returnView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.mReturn"));
    		convertView.setTag(holder);
    	}else{
            holder= (RedPacketSendHolder)convertView.getTag();  
        }
		RedPacketSend send = sends.get(position);
    	// Open flag "0" picks opena and "1" picks openb; any other value leaves the text a reused
    	// row already had.
    	if(send.getIsOpenOut().equals("0")){
    		holder.openStatusView.setText(CommonHelper.getAppString("R.string.opena"));
    	}else if(send.getIsOpenOut().equals("1")){
    		holder.openStatusView.setText(CommonHelper.getAppString("R.string.openb"));
    	}
    	// Type "1" and "2" choose redtype1 and redtype2; other values leave the label unchanged.
    	if(send.getRedPacketType().equals("1")){
    		holder.typeView.setText(CommonHelper.getAppString("R.string.redtype1"));    		
    	}else if(send.getRedPacketType().equals("2")){
    		holder.typeView.setText(CommonHelper.getAppString("R.string.redtype2"));
    	}
    	holder.timeView.setText(send.getTradeTime());
    	holder.moneyView.setText(send.getTradeAmount()+CommonHelper.getAppString("R.string.yuan"));
    	// The member count is placed between the totalss and totalsa strings, so a count of 3
    	// gives totalss + 3 + totalsa.
    	holder.friendsView.setText(CommonHelper.getAppString("R.string.totalss")+send.getMemberCount()+CommonHelper.getAppString("R.string.totalsa"));
    	// Refunds are compared as text: exactly "0.00" or "0" clears the line, while any other
    	// string, such as "5.00", shows hasReturn + 5.00 + yuan.
    	if(send.getRefundAmount().equals("0.00") || send.getRefundAmount().equals("0")){
    		holder.returnView.setText("");
    	} else {
    		holder.returnView.setText(CommonHelper.getAppString("R.string.hasReturn")+send.getRefundAmount()+CommonHelper.getAppString("R.string.yuan"));
    	}
		return convertView;
	}

}
