/*
 * Handles the server reply for one page of sent red packets. It shows the total amount and count,
 * then adds each entry through parseSendJSON. sendPageNo advances only when the page held entries.
 * With reset set the list is cleared first, so a pull-down replaces the contents. Success, JSON
 * errors and server errors all end in finishLoading(reset, 2).
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SentListCallback extends ResponseHandler {
    /**
     * true for a pull-down reload, false for a pull-up that appends.
     */
    private final boolean reset;
    final RedPacketListActivity activity;

    SentListCallback(RedPacketListActivity activity, BaseActivity context, boolean reset) {
        super(context);
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            JSONObject json = new JSONObject(response);
            activity.sendAmountView.setText(json.getString("totalAmount"));
            activity.sendMessageView.setText(getString("R.string.redSendNum") + " " + json.getString("count"));
            JSONArray redPacketList = json.getJSONArray("redPacketList");
            // Clearing happens only after totalAmount, count and redPacketList have parsed, so a
            // reply missing any of them keeps the old rows.
            if (reset)
                activity.sendList.clear();
            if (redPacketList.length() > 0) {
                for (int i = 0; i < redPacketList.length(); i++) {
                    JSONObject obj = redPacketList.getJSONObject(i);
                    activity.parseSendJSON(obj);
                }
                // An empty page leaves sendPageNo unchanged, so the next pull-up asks for the same
                // page again.
                activity.sendPageNo++;
            } else
                activity.showToast(getString("R.string.noMore"));
            activity.finishLoading(reset, 2);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.finishLoading(reset, 2);
        }
    }

    @Override
    public void doErrorUiThread(String json) {
        super.doErrorUiThread(json);
        activity.finishLoading(reset, 2);
    }
}
