/*
 * Parses the province list reply into activity.provinces and opens the province picker. When the
 * parse yields nothing, the server's status and remark are shown as a toast instead.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProvinceListListener implements CallbackListener {
    final RealNameAuthenticationActivity activity;

    ProvinceListListener(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        // The field is assigned before the check, so a failed parse replaces earlier provinces.
        // showProvinceList runs only when at least one entry was parsed.
        activity.provinces = ProvinceCity.parseJsonProvince(result);
        if (activity.provinces == null || activity.provinces.size() == 0) {
            activity.showToastByEcode(JsonUtils.getString(object, "status"),
                    JsonUtils.getString(object, "remark"), activity.context);
        } else {
            activity.showProvinceList();
        }
    }
}
