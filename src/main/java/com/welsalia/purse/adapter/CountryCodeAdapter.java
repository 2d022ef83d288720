/*
 * Lists country codes by name and turns each row into a picker choice: binding a row attaches a
 * CountryCodeClickListener that returns that CountryCode to the hosting activity. The list can be
 * swapped with setCountries, and getCount treats a null list as empty. Rows are inflated once and
 * their name view kept in a CountryCodeViewHolder tag.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter {
	
	/**
	 * Protected rather than private because CountryCodeClickListener, in the same package, reads
	 * it to set the result and finish the activity.
	 */
	protected Context context;
	private List<CountryCode> countries;
	
	public CountryCodeAdapter(Context context, List<CountryCode> countries) {
		this.context = context;
		this.countries = countries;
	}
	
	public CountryCode getCountry(int pos) {
		return countries.get(pos);
	}
	
	/**
	 * Only replaces the reference; rows show the new data once the list asks for views again, for
	 * example after notifyDataSetChanged.
	 */
	public void setCountries(List<CountryCode> countries) {
		this.countries = countries;
	}

	@Override
	public int getCount() {
		return countries == null? 0 : countries.size();
	}

	@Override
	public Object getItem(int pos) {
		return getCountry(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		CountryCodeViewHolder holder;
		if (view == null) {
			holder = new CountryCodeViewHolder();
			view = LayoutInflater.from(context).inflate(Resource.getResId(context,"R.layout.country_code_item"), null);
			TextView name = (TextView) view.findViewById(Resource.getResId(context, "R.id.countryName"));
			
			holder.setName(name);
			view.setTag(holder);
		} else {
			holder = (CountryCodeViewHolder) view.getTag();
		}
		
		CountryCode country = getCountry(pos);
		if (country != null) {
			holder.getName().setText(country.getName());
			// A new listener is made on every bind so a recycled row returns the country it now
			// shows, not the one it was first built for.
			view.setOnClickListener(new CountryCodeClickListener(this, country));
		}
		return view;
	}
}
