/*
 * Loads the sender's recipient history into SetRedSendee. Each entry of sendeeList becomes an
 * Accepter marked as coming from the server and is appended to selectedContacts without clearing
 * earlier rows. The adapter and the empty hint are then refreshed.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Accepter;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取收红包历史记录返回处理
 */
class SendeeListLoadResponse extends ResponseHandler {

    final SetRedSendee activity;

    SendeeListLoadResponse(SetRedSendee activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("sendeeList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Accepter accepter = new Accepter();
                accepter.setId(object.getString("memberId"));
                // Names are wrapped in parentheses, so a realName X becomes "(X)", the same form
                // VerifyMemberIdResponse builds.
                accepter.setName("(" + object.getString("realName") + ")");
                accepter.setFromServer(true);
                // Rows are appended directly, so a second run adds the same rows again.
                activity.selectedContacts.add(accepter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The toast shows on a parse failure, but the refresh steps below still run.
            activity.showToast("获取收红包历史记录失败");
        }
        // Also after a parse failure, so the rows added before it are shown.
        if (activity.selectedContacts.size() > 0) {
            // layoutNine is shown here but never hidden when the list is empty.
            activity.layoutNine.setVisibility(View.VISIBLE);
        }
        activity.selectedAdapter.notifyDataSetChanged();
        // Runs after the adapter has been notified of the updated list.
        activity.updateEmptyHint();
    }
}
