/*
 * Parses the proviceList array into the province picker's parallel provinceData and provinceCodes
 * lists. It then builds a SimpleAdapter over provinceData and attaches it to the list view.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.widget.SimpleAdapter;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProvinceListCallback extends ResponseHandler {
	final ProviceSelectActivity activity;

	ProvinceListCallback(ProviceSelectActivity activity,
			BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String respData) {
		try {
			JSONArray cities = new JSONObject(respData)
					.getJSONArray("proviceList");
			// Entries are appended to the activity's lists rather than replacing them, so a second
			// response would add the provinces again.
			for (int i = 0; i < cities.length(); i++) {
				Map<String, Object> city = new HashMap<String, Object>();
				JSONObject cityInfo = cities.getJSONObject(i);
				// The key bankName matches the from-key given to the adapter below, which maps it
				// onto the row's bankName view.
				city.put("bankName", cityInfo.getString("provinceName"));
				activity.provinceData.add(city);
				activity.provinceCodes.add(cityInfo.getString("provinceCode"));
			}

			activity.adapter = new SimpleAdapter(activity,
					activity.provinceData,
					activity.getResource("R.layout.str_item"),
					new String[] { "bankName" }, new int[] { activity
							.getResource("R.id.bankName") });
			activity.listView.setAdapter(activity.adapter);
		} catch (JSONException e) {
			// On malformed JSON the error is only logged and no adapter is set.
			e.printStackTrace();
		}
	}

}
