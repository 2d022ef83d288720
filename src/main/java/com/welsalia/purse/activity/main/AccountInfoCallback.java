/*
 * Shows the account balance on the "my" page. It parses the reply for a "balance" value, and on
 * the success code it writes the formatted amount into the fragment's balance text; any other
 * status goes to the common message display.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.config.ResultCode2;

class AccountInfoCallback implements CallbackListener {
    final MyFragment fragment;

    AccountInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        ResultCode resultCode = ResultCode.parseJson(response, "balance");
        // A null parse result leaves the balance text as it was and shows no message.
        if(resultCode != null) {
            if(ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
                this.fragment.accountBalanceText.setText(CommonHelper.formatAmountString(resultCode.getResultValue1()));
            } else {
                CommonHelper.showMessageResult(resultCode.getStatus(), resultCode.getRemark(), this.fragment.context);
            }
        }

    }
}
