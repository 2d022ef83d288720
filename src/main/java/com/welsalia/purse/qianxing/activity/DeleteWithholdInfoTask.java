/*
 * Shows the bank card whose withholding is to be released. The first bankBindList entry supplies
 * the bindId kept in inputText for the release request, along with the card number, bank name and
 * icon. Unlike the bind-delete counterpart, it does not touch the submitting flag on either path.
 */
package com.welsalia.purse.qianxing.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.AssetBitmapLoader;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class DeleteWithholdInfoTask extends ResponseHandler {
    final DeleteWithholdActivity activity;

    DeleteWithholdInfoTask(DeleteWithholdActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            // An empty or missing bankBindList throws JSONException, which closes the screen.
            JSONObject bankCard = new JSONObject(result).getJSONArray("bankBindList").getJSONObject(0);
            this.activity.inputText = bankCard.getString("bindId");
            // The existing view text is the format template, and a %s in it is replaced by cardNo.
            this.activity.cardNoText.setText(String.format(this.activity.cardNoText.getText().toString(), new Object[]{bankCard.get("cardNo")}));
            this.activity.bankNameText.setText(bankCard.getString("bankName"));
            this.activity.bankIcon.setImageBitmap(new AssetBitmapLoader().getBankIcon(bankCard.getString("bankCode")));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override
    public void doErrorUiThread(String result) {
        // Only delegates to the base handler, with no flag or button changes.
        super.doErrorUiThread(result);
    }
}
