/*
 * Handles the reply string by parsing it as JSON and writing its balance value, followed by 元,
 * into the account's balanceText.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the account balance from userAccountInfo on the pay screen.
 */
class BalanceRefreshCallback extends ResponseHandler {
    final Account account;

    BalanceRefreshCallback(Account account, BaseActivity activity) {
        super(activity);
        this.account = account;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that is not JSON or has no "balance" key throws JSONException. The exception
            // is printed and the text stays as it was.
            account.balanceText.setText(jsonObject.getString("balance") + "元");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
