/*
 * Acts on the result of checking the target account for NewTransferActivity, and ignores a null
 * result. On status "0" it warns when accountNo equals AppUtils.getAccount(), warns when
 * supportWalletTxn is "0", or else moves to step 1 and puts the target into the transfer-limit
 * text. On other statuses it shows the remark. When submitting is set, that dialog has No/Yes
 * buttons and NoAccountNavCallback as its callback; otherwise it has a single button and is
 * followed by the red password dialog.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.ResultCodeCallback;
import com.welsalia.purse.util.AppUtils;

/**
 * 转账账号检测回调
 *
 */
class NewTransferCheckCallback implements ResultCodeCallback {
	final NewTransferActivity activity;

	NewTransferCheckCallback(NewTransferActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onResult(ResultCode result) {
        if (result == null) {
            return;
        }
        
        if ("0".equals(result.getStatus())) {
            if (activity.accountNo.equals(AppUtils.getAccount())) {
            	CommonHelper.showConfirmDialog(
            			activity.context,
                        activity.getString("R.string.check_accountno_oneself"),
                        activity.getString("R.string.app_sure"),
                        null,
                        null,
                        null,
                        "#467CD4");
            } else if ("0".equals(NewTransferActivity.supportWalletTxn)) {
                // 不再支持转账
            	CommonHelper.showConfirmDialog(
            			activity.context,
                        activity.getString("R.string.notsupport1"),
                        activity.getString("R.string.app_sure"),
                        null,
                        null,
                        null,
                        "#467CD4");
            } else {
            	activity.setStep(1);
            	// An account that matches the returned name is shown alone, padded with spaces;
            	// otherwise the name comes first and the account follows in parentheses, e.g.
            	// resultValue1 "X" and accountNo "123" give " X(123) ".
            	String msg = activity.accountNo.equals(result.getResultValue1()) ? " " + activity.accountNo + " " : 
            		" " + result.getResultValue1() + "(" + activity.accountNo + ") ";
                activity.nearbyFragment.setTransferLimit(String.format(activity.getString("R.string.transfera"), msg));
            }
        } else {
            String remark = result.getRemark();
            if (CommonHelper.isPhoneNumber(activity.accountNo)) {
                remark = activity.getString("R.string.phoneRegister");
                // Setting submitting here sends phone numbers down the No/Yes branch below.
                // Nothing in this class resets it afterwards.
                activity.submitting = true;
            }

            if (activity.submitting) {
                CommonHelper.showConfirmDialog(
                		activity.context,
                		remark,
                		activity.getString("R.string.No"),
                		activity.getString("R.string.Yes"),
                		null,
                		new NoAccountNavCallback(this),
                		"#467CD4");
            } else {
                CommonHelper.showConfirmDialog(
                		activity.context,
                		remark,
                		activity.getString("R.string.app_sure"),
                		null,
                		null,
                		null,
                		"#467CD4");
                activity.showPasswordDialog("R.drawable.background_red", "R.drawable.buttonbg_round1", activity.sureButton);
            }
        }
    }
}
