/*
 * Stores the group packet limits from the configuration reply into SetGroupRedAmount as strings.
 * For both the ordinary and the lucky kind it keeps the maximum count, the minimum and maximum
 * amounts, and the active hours. After storing them it refreshes both limit displays.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GroupConfigCallback extends ResponseHandler
{

    GroupConfigCallback(SetGroupRedAmount activity, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.activity = activity;
    }

    public void doCompleteOnUiThread(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // Fields are assigned in order. If a later key is missing, getString throws; the
            // earlier fields keep their new values and neither show method runs.
            activity.maxCountOrdinary = jsonObject.getString("commonGroupMaxCount");
            activity.minMoneyOrdinary = jsonObject.getString("commonGroupMinAmount");
            activity.maxMoneyOrdinary = jsonObject.getString("commonGroupMaxAmount");
            activity.maxCountLuck = jsonObject.getString("luckGroupMaxCount");
            activity.minMoneyLuck = jsonObject.getString("luckGroupMinAmount");
            activity.maxMoneyLuck = jsonObject.getString("luckGroupMaxAmount");
            activity.luckExpireHours = jsonObject.getString("luckGroupActiveTime");
            activity.ordinaryExpireHours = jsonObject.getString("commonGroupActiveTime");
            activity.showLuckLimits();
            activity.showOrdinaryLimits();
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    final SetGroupRedAmount activity;
}
