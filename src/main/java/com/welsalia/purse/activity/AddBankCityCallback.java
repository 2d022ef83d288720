/*
 * Handles the server's reply to a city lookup while a bank card is being added: the parsed cities
 * are stored on the activity and shown, or the reply's status and remark become a toast when none
 * came back.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankCityCallback implements CallbackListener {
    final AddBankCardActivity activity;

    AddBankCityCallback(AddBankCardActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void onSuccess(String content) throws JSONException {

        // Parsed first so status and remark can still be read when the list is empty; invalid JSON
        // throws JSONException out of onSuccess.
        JSONObject object = new JSONObject(content);
        activity.cityList = ProvinceCity.parseJsonCity(content);
        if (activity.cityList == null || activity.cityList.size() == 0) {
            activity.showToastByEcode(
                    JsonUtils.getString(object, "status"),
                    JsonUtils.getString(object, "remark"),
                    activity.context);
        } else {
            activity.showCityList();
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
