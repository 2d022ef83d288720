/*
 * Parses the pay-type list response, builds PayType entries with display names, records default
 * choices in AppState, and passes an amount string to the callback. PayTypeQueryTokenListener
 * creates it once a token is available. Both success and error first close the frame dialog; on a
 * non-"0" status the remark is shown instead and the callback is not called.
 */
package com.welsalia.purse.tools;

import android.text.TextUtils;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.PayType;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayTypeListResponseHandler implements CallbackListener {

    /**
     * When true, every entry whose amount is non-empty is marked as default.
     */
    private final boolean selectDefault;

    private final StringCallback callback;

    final PayTypeQueryTokenListener parent;

    PayTypeListResponseHandler(PayTypeQueryTokenListener parent, boolean selectDefault, StringCallback callback) {
        this.parent = parent;
        this.selectDefault = selectDefault;
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
        // Only closes the progress dialog; the callback never runs.
        BaseActivity.closeFrameDialog();
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        BaseActivity.closeFrameDialog();
        JSONObject json = new JSONObject(response);
        BaseBean base = new BaseBean();
        base.setRemark(JsonUtils.getString(json, "remark"));
        base.setStatus(JsonUtils.getString(json, "status"));

        // Ends up holding the amount of the last entry in the list, or "" when the list is empty;
        // this is what the callback receives.
        String amount = "";
        if ("0".equals(base.getStatus())) {
            JSONArray array = json.getJSONArray("paytypeList");

            List<PayType> payTypeList = new ArrayList<PayType>();
            // Set when selectDefault is false and an entry with no amount is flagged default while
            // its bank code fails isBankSupported.
            boolean isPickDefault = false;
            // Index of the last entry with a non-empty amount; stays 0 if no entry has one.
            int isDefauleIndex = 0;
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {

                    JSONObject tmpJson = array.getJSONObject(i);
                    PayType payType = new PayType();

                    amount = JsonUtils.getString(tmpJson, "amount");
                    payType.setAmount(amount);
                    payType.setBankCardLastFour(JsonUtils.getString(tmpJson, "bankCardLastFour"));
                    payType.setBankCode(JsonUtils.getString(tmpJson, "bankCode"));
                    payType.setBankName(JsonUtils.getString(tmpJson, "bankName"));
                    payType.setBankCardType(JsonUtils.getString(tmpJson, "bankCardType"));
                    payType.setMemberBindId(JsonUtils.getString(tmpJson, "memberBindId"));
                    payType.setPayType(JsonUtils.getString(tmpJson, "payType"));
                    payType.setCardFlag(JsonUtils.getString(tmpJson, "cardFlag"));
                    payType.setIsDefault(JsonUtils.getString(tmpJson, "isDefault"));
                    // Example: amount "100" with selectDefault true forces isDefault to "1".
                    // Amount "" with selectDefault false keeps the server's flag and only checks
                    // whether it should trigger isPickDefault.
                    if (!TextUtils.isEmpty(amount) && selectDefault) {
                        payType.setIsDefault("1");
                    } else {
                        if (TextUtils.isEmpty(amount) && !selectDefault) {
                            if ("1".equals(payType.getIsDefault()) && !AppUtils.isBankSupported(payType.getBankCode())) {
                                isPickDefault = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(amount)) {
                        isDefauleIndex = i;
                    }
                    payTypeList.add(payType);

                    String showName;
                    // Pay type "0" is shown with the amount label. Any other type is shown as
                    // bank, card type and last four digits, using the bank code in an English
                    // locale and the bank name otherwise.
                    if ("0".equals(payType.getPayType())) {
                        showName = CommonHelper.getAppString("R.string.amount");
                    } else {
                        // Card type "0" picks DepoistCard; every other value, including null,
                        // picks CreditCard.
                        String cardType = "0".equals(payType.getBankCardType()) ? CommonHelper.getAppString("R.string.DepoistCard")
                                : CommonHelper.getAppString("R.string.CreditCard");
                        String bankName = "en".equals(PurseApplication.getInstance().getResources().getConfiguration().locale.getLanguage()) ? payType.getBankCode() : payType.getBankName();
                        showName = bankName + " " + cardType + "(" + CommonHelper.getAppString(" R.string.cardend") + (payType.getBankCardLastFour()) + ")";
                    }
                    payType.setShowName(showName);
                    // Each flagged entry overwrites AppState, so the last flagged entry wins, and
                    // setAmountLimit receives its list index.
                    if ("1".equals(payType.getIsDefault())) {
                        AppState.setPayType(payType);
                        AppState.setAmountLimit(i);
                    }
                }

                // Applied after the loop has already written AppState. It changes only the entry
                // inside the stored list, not the pay type AppState holds.
                if (isPickDefault) {
                    payTypeList.get(isDefauleIndex).setIsDefault("1");
                }
                // Stored only when the array is non-empty; an empty array leaves the previous
                // AppState list in place.
                AppState.setPayTypes(payTypeList);
            }
            callback.onResult(amount);
        } else {
            // Uses the application context because this handler keeps no context of its own.
            CommonHelper.showMessageResult(base.getStatus(), base.getRemark(), PurseApplication.getInstance());
        }
    }

}
