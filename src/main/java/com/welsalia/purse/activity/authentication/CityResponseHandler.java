/*
 * Parses the city list reply into the activity's cityList. If the list has entries, it calls
 * chooseCity again, which now finds the list filled and opens the picker. A null or empty list
 * instead shows a toast with the reply's status and remark, and network errors do nothing.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CityResponseHandler implements CallbackListener{
	
	final NewBankAuthActivity activity;
	
	CityResponseHandler(NewBankAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String result) throws JSONException {
		JSONObject jsonResult = new JSONObject(result);
		this.activity.cityList = ProvinceCity.parseJsonCity(result);
		if ((this.activity.cityList == null)
				|| (this.activity.cityList.size() == 0)) {
			this.activity.showToastByEcode(JsonUtils.getString(jsonResult, "status"), JsonUtils.getString(jsonResult, "remark"),
					this.activity.context);
			return;
		}
		this.activity.chooseCity();
	}
}
