/*
 * Lists red packets the user has received, showing for each the packet type label, trade time,
 * sender name after a from prefix, and amount with the yuan suffix. Rows are inflated once and
 * their views cached in a RedPacketOpenHolder tag. setOpens swaps the backing list.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.bean.RedPacketOpen;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class RedPacketOpenAdapter extends BaseAdapter {

	private List<RedPacketOpen> opens;
	private LayoutInflater inflater;
	private Context context;
	
	public RedPacketOpenAdapter(Context context,List<RedPacketOpen> opens){
		this.context = context;
		this.opens = opens;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces only the list reference; the view redraws after notifyDataSetChanged is called on
	 * the adapter.
	 */
	public void setOpens(List<RedPacketOpen> opens){
		this.opens = opens;
	}
	@Override
	public int getCount() {
		// There is no null guard, so a list must be set before the adapter is shown.
		return opens.size();
	}

	@Override
	public Object getItem(int position) {
		return opens.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketOpenHolder holder = null;
		if(null == convertView){
    		convertView = inflater.inflate(Resource.getResId(context, "R.layout.received_red_item"), null);
    		holder = new RedPacketOpenHolder(this);
    		holder.typeView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.redType"));
    		holder.timeView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.time"));
    		holder.senderView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.sendRedName"));
    		holder.amountView = (TextView) convertView.findViewById(Resource.getResId(context, "R.id.momey"));
    		convertView.setTag(holder);
    	}else{
            holder= (RedPacketOpenHolder)convertView.getTag();
        }
		RedPacketOpen open = opens.get(position);
		
		// Trade type "1" picks redtype1 and "2" picks redtype2; any other value leaves the label
		// as it was, so a reused row keeps its previous type text.
		if(open.getTradeType().equals("1")){
    		holder.typeView.setText(CommonHelper.getAppString("R.string.redtype1")); 
    	}else if(open.getTradeType().equals("2")){
    		holder.typeView.setText(CommonHelper.getAppString("R.string.redtype2"));
    	}
		holder.timeView.setText(open.getTradeTime());
		// The from string and the real name are joined with no added separator.
		holder.senderView.setText(CommonHelper.getAppString("R.string.from")+open.getRealName());
		// The amount string is shown as given, followed by the yuan string.
		holder.amountView.setText(open.getAmount()+CommonHelper.getAppString("R.string.yuan"));
		return convertView;
	}

}
