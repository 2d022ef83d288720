/*
 * Turns a city list response into two parallel collections on the city picker: display maps go
 * into cities and codes into cityNames, one entry in each per city. It then binds the maps to the
 * list view through a SimpleAdapter, and CityItemClickListener reads both lists back by position.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.widget.SimpleAdapter;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.tools.Resource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback extends ResponseHandler {
	final CitySelectActivity activity;

	CityListCallback(CitySelectActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String respData) {
		try {
			JSONArray cities = new JSONObject(respData).getJSONArray("cityList");

			// Entries are appended to the activity's existing lists rather than replacing them, so
			// a second response would add the cities again.
			for (int i = 0; i < cities.length(); i++) {
				Map<String, Object> city = new HashMap<String, Object>();
				JSONObject cityInfo = cities.getJSONObject(i);
				// Names go under the key bankName because the adapter below maps that key onto the
				// row layout's bankName view.
				city.put("bankName", cityInfo.getString("cityName"));
				activity.cities.add(city);
				activity.cityNames.add(cityInfo.getString("cityCode"));
			}
			
			activity.adapter = new SimpleAdapter(
					activity,
					activity.cities,
					Resource.getResId(activity, "R.layout.str_item"),
					new String[] { "bankName" },
					new int[] { Resource.getResId(activity, "R.id.bankName") });
			activity.listView.setAdapter(activity.adapter);
		} catch (JSONException e) {
			// On malformed JSON the error is only logged and no adapter is set.
			e.printStackTrace();
		}
	}
}
