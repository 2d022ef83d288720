/*
 * Handles the reply to the mobile approval request by parsing it with Gson into a BaseBean. For
 * status "0" it picks the success string; otherwise it uses the error text looked up from the
 * status and remark. It shows the message in a confirm dialog that may close
 * PhoneAuthenticationActivity.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;

class MobileApproveResponseHandler implements CallbackListener {
    final  MobileApproveTokenListener owner;

    MobileApproveResponseHandler(MobileApproveTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        BaseBean bean = GsonParser.fromJson(response, BaseBean.class);
        if (bean != null) {
            String message = this.owner.activity.findErrorBycode(bean.getStatus(), bean.getRemark());
            if ("0".equals(bean.getStatus())) {
                message = this.owner.activity.getString("R.string.AuthSuccessfull");
            }

            this.owner.activity.showDialogBysure(message, new MobileApproveDialogListener(this, bean));
        }

        // The progress dialog is closed even when parsing yields null and no dialog appears.
        PhoneAuthenticationActivity.closeFrameDialog();
    }
}
