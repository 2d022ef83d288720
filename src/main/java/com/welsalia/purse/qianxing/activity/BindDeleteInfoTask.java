/*
 * Loads the bank card to be deleted into the delete screen. Both reply paths clear the activity's
 * submitting flag and refresh its button. On success it takes the first bankBindList entry, keeps
 * its bindId in inputText for the later delete request, and shows the card number, bank name and
 * bank icon.
 */
package com.welsalia.purse.qianxing.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.AssetBitmapLoader;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class BindDeleteInfoTask extends ResponseHandler {
    final BindDeleteActivity activity;

    BindDeleteInfoTask(BindDeleteActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        this.activity.submitting = false;
        this.activity.updateButtonState();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only index 0 is read. An empty or missing list throws JSONException, and the screen
            // is then closed.
            JSONObject bankCard = jsonObject.getJSONArray("bankBindList").getJSONObject(0);
            this.activity.inputText = bankCard.getString("bindId");
            // The view's current text is the format template. For example, "Card %s" with cardNo
            // "6222***1234" becomes "Card 6222***1234"; a second run would see the already filled
            // text.
            this.activity.cardNoText.setText(String.format(this.activity.cardNoText.getText().toString(), new Object[]{bankCard.get("cardNo")}));
            this.activity.bankNameText.setText(bankCard.getString("bankName"));
            AssetBitmapLoader assetBitmapLoader = new AssetBitmapLoader();
            this.activity.bankIcon.setImageBitmap(assetBitmapLoader.getBankIcon(bankCard.getString("bankCode")));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override
    public void doErrorUiThread(String result) {
        super.doErrorUiThread(result);
        // The flag is reset after the base handler runs, so updateButtonState sees submitting
        // cleared on the error path too.
        this.activity.submitting = false;
        this.activity.updateButtonState();
    }
}
