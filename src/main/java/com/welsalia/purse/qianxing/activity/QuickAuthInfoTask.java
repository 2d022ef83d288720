/*
 * Prefills the quick-authentication form from a JSON reply. When realName is non-empty, it and
 * idNum are written into the activity's edit fields; otherwise the form is left as it is.
 */
package com.welsalia.purse.qianxing.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class QuickAuthInfoTask extends ResponseHandler {
    final QuickAuthenticationActivity activity;

    QuickAuthInfoTask(QuickAuthenticationActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void doCompleteOnUiThread(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            String realName = jsonResult.getString("realName");
            // When realName is empty, idNum is neither read nor required.
            if (!TextUtils2.isEmpty(realName)) {
                this.activity.realNameEdit.setText(realName);
                // If realName exists but idNum is missing, the name is already set when
                // JSONException is thrown and printed.
                this.activity.idNumEdit.setText(jsonResult.getString("idNum"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
