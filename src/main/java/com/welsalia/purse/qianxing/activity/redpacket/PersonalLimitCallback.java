/*
 * Applies the personal packet limits from the reply to SetRedAmount. It stores the minimum and
 * maximum amounts, which SingleAmountWatcher later checks typed values against, and shows the
 * active time and the allowed range.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalLimitCallback extends ResponseHandler
{

    PersonalLimitCallback(SetRedAmount activity, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.activity = activity;
    }

    public void doCompleteOnUiThread(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // The result is discarded; the call only makes a reply without personalMaxSendee fail
            // before any field is set.
            jsonObject.getString("personalMaxSendee");
            activity.minAmount = jsonObject.getString("personalMinAmount");
            activity.maxAmount = jsonObject.getString("personalMaxAmount");
            ((TextView)activity.findView("textViewPersonalActiveTime")).setText((new StringBuilder("未领取的红包将在")).append(jsonObject.getString("personalActiveTime")).append("小时内退回个人智汇宝账户").toString());
            // Example: with a minimum of 0.01 and a maximum of 200, the label reads 可塞进0.01-200元.
            activity.quotaText.setText((new StringBuilder("可塞进")).append(activity.minAmount).append("-").append(activity.maxAmount).append("元").toString());
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    final SetRedAmount activity;
}
