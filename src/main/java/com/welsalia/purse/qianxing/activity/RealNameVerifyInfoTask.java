/*
 * Shows a verified identity. realName, idNum and approveTime from the JSON reply are each appended
 * to the current text of the matching view, found by name through findView.
 */
package com.welsalia.purse.qianxing.activity;

import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class RealNameVerifyInfoTask extends ResponseHandler {
    final IsRealNameVerifyActivity activity;

    RealNameVerifyInfoTask(IsRealNameVerifyActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            TextView realNameText = (TextView) this.activity.findView("realName");
            // The view's existing text acts as a label prefix, so "Name: " plus "Li" gives "Name:
            // Li". Running this twice would append the values again.
            realNameText.setText(realNameText.getText() + jsonResult.getString("realName"));
            TextView idNumText = (TextView) this.activity.findView("idNum");
            idNumText.setText(idNumText.getText() + jsonResult.getString("idNum"));
            TextView approveTimeText = (TextView) this.activity.findView("approveTime");
            // A missing key stops processing at that point. Views before it keep their appended
            // values and the rest stay unchanged.
            approveTimeText.setText(approveTimeText.getText() + jsonResult.getString("approveTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
