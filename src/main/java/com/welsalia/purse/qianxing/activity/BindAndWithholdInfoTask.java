/*
 * Fills the bind-and-withhold screen from a JSON reply. The realName and idNum fields go into the
 * activity's name and number views, and then the activity's next button is re-evaluated.
 */
package com.welsalia.purse.qianxing.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class BindAndWithholdInfoTask extends ResponseHandler {
    final BindAndWithholdActivity activity;

    BindAndWithholdInfoTask(BindAndWithholdActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            // A missing key throws JSONException, which is only printed. The views keep whatever
            // they showed and updateNextButton is skipped.
            this.activity.nameView.setText(jsonResult.getString("realName"));
            this.activity.numberView.setText(jsonResult.getString("idNum"));
            this.activity.updateNextButton();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
