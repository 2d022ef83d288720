/*
 * Turns a province-list reply into the add-bank-card activity's province list and shows it. When
 * the parsed list is null or empty, it shows a toast built from the reply's status and remark
 * fields instead.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankCardCallback implements CallbackListener {
    final AddBankCardActivity activity;

    AddBankCardCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) throws JSONException {
        // Parsed before the province list is assigned, so a malformed reply throws JSONException
        // here and leaves provinceList as it was.
        JSONObject jsonObj = new JSONObject(json);

        activity.provinceList = ProvinceCity.parseJsonProvince(json);
        if (activity.provinceList != null && activity.provinceList.size() != 0) {
            ProvinceCity provinceCity = activity.provinceList.get(0);
            activity.showProvinceList();
        }
        else {
            activity.showToastByEcode(JsonUtils.getString(jsonObj, "status"),
                    JsonUtils.getString(jsonObj, "remark"), activity.context);
        }

    }

    @Override
    public void onError(Exception e) {

    }
}
