/*
 * Shows province or city entries as a single-choice list on the shared single-choice row layout,
 * with a radio image reflecting each entry's chosen flag. Rows are inflated once and reused
 * through a ProvinceCityHolder tag. A reused row is first reset, then refilled from the entry at
 * that position with its icon hidden.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class ProvinceCityAdapter extends BaseAdapter {

	private List<ProvinceCity> cities;
	private Context context;
	public ProvinceCityAdapter(Context context,List<ProvinceCity> cities){
		this.context = context;
		this.cities = cities;
	}
	
	
	/**
	 * 重置Holder
	 */
	private void resetHolder(ProvinceCityHolder holder) {
		// Blanks every view of a reused row, so a null entry shows an empty, unselected row rather
		// than the previous entry's name and mark.
		holder.getNameView().setText("");
		holder.getIconView().setImageDrawable(null);
		holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
	}
	

	public ProvinceCity getCity(int index) {
		return cities.get(index);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int index) {
		return getCity(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ProvinceCityHolder holder = null;
		if (convertView == null) {
		      holder = new ProvinceCityHolder(this);
		      convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.comm_singlechoice_item"), null);
		      holder.setNameView((TextView) convertView.findViewById(Resource.getResId(context, "R.id.tvCommSingel_name")));
		      holder.setSelectView((ImageView) convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_select")));
		      holder.setIconView((ImageView) convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_icon")));
		      convertView.setTag(holder);
		      
		    } else {
		      holder = (ProvinceCityHolder) convertView.getTag();
		      // Only reused rows need the reset; a freshly inflated row starts from the layout's
		      // own state.
		      resetHolder(holder);
		    }
		ProvinceCity city = cities.get(index);
		if (city != null) {
			String callerName = city.getName();
		      holder.getNameView().setText(callerName);
		      // The icon slot of the shared layout is hidden because these rows show text only.
		      holder.getIconView().setVisibility(View.GONE);
		      
		      // The adapter keeps no selection of its own; the radio image follows each entry's
		      // isChoose flag.
		      if(city.isChoose()){
		    	  holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_true"));
		      } else { 
		    	  holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
		      }
		}
		return convertView;
	}

}
