/*
 * Shows a single-choice list of exchange rates, one row per entry, each with a label and a radio
 * icon that follows the entry's chosen flag. getView inflates a row only when no recycled view is
 * passed in, and keeps the widgets in a holder stored as the tag. A recycled row is reset to blank
 * text and the unchecked icon before it is filled. The selection lives in the entries rather than
 * in the adapter, so a new choice shows only after the entries are updated and the adapter is
 * notified.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter{
	
	private Context context;
	private List<Exchange> exchanges;
	
	public ExchangeAdapter(Context context, List<Exchange> exchanges) {
		super();
		this.context = context;
		this.exchanges = exchanges;
	}
	
	/**
	 * Resets to the unchecked icon so that a recycled row never shows the previous entry's
	 * selection.
	 */
	private void clearExchangeHolder(ExchangeHolder exchHolder) {
		exchHolder.getName().setText("");
		exchHolder.getSelectIcon().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
	}
	
	public Exchange getExchange(int position) {
		return exchanges.get(position);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return exchanges == null ? 0 : exchanges.size();
	}

	@Override
	public Object getItem(int position) {
		return getExchange(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeHolder exchHolder;
		
		if(convertView==null){
			exchHolder = new ExchangeHolder();
			convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.comm_singlechoice_item"), null);
			exchHolder.setName((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvCommSingel_name")));
			exchHolder.setSelectIcon((ImageView)convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_select")));
			convertView.setTag(exchHolder);
		} else {
			exchHolder = (ExchangeHolder)convertView.getTag();
			clearExchangeHolder(exchHolder);
		}
		
		Exchange exchange = exchanges.get(position);
		if(exchange!=null){
			// The rate string is parsed to a double before display, so "1.20" prints as 1.2. A
			// non-numeric rate throws NumberFormatException, and a null rate throws
			// NullPointerException.
			double rate = Double.valueOf(exchange.getRate());
			// The label is the currency name, four spaces, then in parentheses the unit, the name,
			// "=", the rate and a fixed currency word. For example, unit 100, name N and rate
			// "6.5" give "N    (100N=6.5…)".
			exchHolder.getName().setText(exchange.getExCurrenCyName()+"    "+"("+exchange.getUnit()+exchange.getExCurrenCyName()+"="+rate+"人民币"+")");
			if(exchange.isChoose()){
				exchHolder.getSelectIcon().setImageResource(Resource.getResId(context, "R.drawable.radio_true"));
			} else {
				exchHolder.getSelectIcon().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
			}
		}
		
		return convertView;
	}
}
