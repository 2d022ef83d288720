/*
 * Parses the city list reply into activity.cities and opens the city picker. When the parse yields
 * nothing, the server's status and remark are shown as a toast instead.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CityListListener implements CallbackListener {
    final RealNameAuthenticationActivity activity;

    CityListListener(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        JSONObject object = new JSONObject(result);

        // The field is assigned before the check, so a failed parse replaces any earlier list with
        // whatever parseJsonCity returned, even null or an empty list.
        activity.cities = ProvinceCity.parseJsonCity(result);
        if (activity.cities == null || activity.cities.size() == 0) {
            activity.showToastByEcode(JsonUtils.getString(object, "status"), JsonUtils.getString(object, "remark"),
                    activity.context);
        } else {

            activity.showCityList();
        }
    }
}
