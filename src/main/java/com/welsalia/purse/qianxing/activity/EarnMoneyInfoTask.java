/*
 * Copies the invitation summary from a JSON reply into the earn-money activity. totalAmount,
 * singleAmount, totalPeople and invitationMakeMoneyStatus are stored as strings on its fields, and
 * refreshInviteTexts then redraws the texts from them.
 */
package com.welsalia.purse.qianxing.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class EarnMoneyInfoTask extends ResponseHandler {
    final EarnMoneyActivity activity;

    EarnMoneyInfoTask(EarnMoneyActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            JSONObject data = new JSONObject(result);
            // The fields are set one by one. If a later key is missing, the earlier fields are
            // already updated but refreshInviteTexts is not called.
            this.activity.earnedAmount = data.getString("totalAmount");
            this.activity.redPacketAmount = data.getString("singleAmount");
            this.activity.invitedUserCount = data.getString("totalPeople");
            this.activity.activityStatus = data.getString("invitationMakeMoneyStatus");
            this.activity.refreshInviteTexts();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
