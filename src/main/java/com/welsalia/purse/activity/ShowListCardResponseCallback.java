/*
 * Handles the bank-card list response for ShowListActivity. It decrypts the payload and parses it
 * into ThreeCrads. It then either shows the error for the status code, or fills the activity's
 * list view with the cards and selects the first one. Results are shared by writing straight into
 * the activity's bankList, selectedBank, bankNo and bankAdapter fields.
 */
package com.welsalia.purse.activity;

import android.text.TextUtils;

import com.welsalia.purse.adapter.BindBankAdapter;
import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取银行卡列表时的网络回调接口
 *
 */
class ShowListCardResponseCallback implements CallbackListener {

    private final ShowListActivity activity;

    /**
     * 构造网络回调接口的实例
     * @param activity ShowListActivity
     */
    ShowListCardResponseCallback(ShowListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String result) throws JSONException {
        String response = activity.dataContentDecrypt(result);
        ThreeCrads threeCrads = null;
        // When the decrypted text is empty, the raw result is parsed as is. Otherwise the
        // decrypted body is parsed, and status and remark are copied onto it from the outer raw
        // JSON object.
        if (TextUtils.isEmpty(response)) {
            threeCrads = JsonParser2.parseJson(result, ThreeCrads.class);
        } else {
            threeCrads = JsonParser2.parseJson(response, ThreeCrads.class);
            JSONObject object = new JSONObject(result);
            String remark = JsonUtils.getString(object, "remark");
            String status = JsonUtils.getString(object, "status");
            if (threeCrads != null) {
                threeCrads.setRemark(remark);
                threeCrads.setStatus(status);
            }
        }
        if (threeCrads != null) {
            // Any status other than the string "0" counts as failure: the coded error toast is
            // shown and the shared frame dialog is closed.
            if (!"0".equals(threeCrads.getStatus())) {
                activity.showToastByEcode(threeCrads.getStatus(), threeCrads.getRemark(), activity.context);
                ShowListActivity.closeFrameDialog();
            } else {
                activity.bankList = threeCrads.getBankList();
                if (activity.bankList != null) {
                    if (activity.bankList.size() != 0) {
                        // The first card becomes the default selection, and its card number is
                        // handed to the adapter along with the list and fromWhere.
                        activity.selectedBank = activity.bankList.get(0);
                        activity.bankNo = activity.selectedBank.getBankCardNo();
                        activity.bankAdapter = new BindBankAdapter(activity.context,
                                activity.bankList, activity.bankNo, activity.fromWhere);
                        activity.listView.setAdapter(activity.bankAdapter);
                    } else {
                        activity.rightText.setText(activity.getString("R.string.tab_menu_about"));
                        activity.showToast(activity.getString("R.string.getcash_hasnot_bankno"));
                    }
                }
            }
        }
    }

    /**
     * Request errors are ignored, so the screen keeps whatever it showed before.
     */
    public void onError(Exception e) {
    }

}
