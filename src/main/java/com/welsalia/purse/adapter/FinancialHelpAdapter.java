/*
 * Lists help entries as single text rows that show each entry's name. A row is inflated only when
 * no recycled view is passed in, and its text widget is kept in a holder stored as the view's tag.
 * A recycled row has its text blanked before the current entry is written. The list is stored as
 * given, and a null list counts as empty.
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

public class FinancialHelpAdapter extends BaseAdapter{
	
	private Context context;
	private List<FinancialHelp> helps;
	private MemoryCache imageCache;
	
	public FinancialHelpAdapter(Context context, List<FinancialHelp> helps) {
		super();
		this.context = context;
		this.helps = helps;
		imageCache = new MemoryCache();
	}
	
	/**
	 * Blanking first means that a null entry shows an empty row instead of the name left from the
	 * row's earlier use.
	 */
	private void clearHelpHolder(FinancialHelpHolder holder) {
		holder.getText().setText("");
	}
	
	public FinancialHelp getFinancialHelp(int position) {
		// Reads straight from the list; a position out of range throws IndexOutOfBoundsException.
		return helps.get(position);
	}
	
	@Override
	public int getCount() {
		return helps == null ? 0 : helps.size();
	}

	@Override
	public Object getItem(int position) {
		return getFinancialHelp(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinancialHelpHolder holder;
		
		if(convertView==null){
			holder = new FinancialHelpHolder();
			convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.activity_financial_help_list_item"), null);
			// The text widget is found by the resource name "R.id.text" through Resource.getResId.
			holder.setText((TextView)convertView.findViewById(Resource.getResId(context, "R.id.text")));
			convertView.setTag(holder);
		} else {
			holder = (FinancialHelpHolder)convertView.getTag();
			clearHelpHolder(holder);
		}
		
		FinancialHelp help = helps.get(position);
		if(help!=null){
			holder.getText().setText(help.getName());
		}
		
		return convertView;
	}
}
