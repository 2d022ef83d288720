/*
 * Dispatches clicks on the transfer screen by view id, resolving each id by name through
 * Resource.getResId on every click. The commit button validates the form and opens the confirm
 * dialog. The password link opens a reset or recovery screen. The SMS button requests a verify
 * code for the bound mobile, with countdownHelper driving the resend countdown.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class TransferWelsaliaClickListener implements View.OnClickListener
{

    final TransferWelsaliaActivity activity;

    TransferWelsaliaClickListener(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferWelsalia_Commit"))
        {
            if (activity.validateInput())
            {
                // A pay token is required before confirming; TransferWelsaliaResultListener fills
                // it. While the token is empty, only the net_error toast is shown.
                if (!StringUtil.isEmpty(activity.token))
                {
                    activity.showConfirmDialog();
                }
                else
                {
                    activity.showToast(activity.getResources().getString(
                            Resource.getResId(activity.context, "R.string.net_error")));
                }
            }
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.tvTransferWelsalia_SearchPwd"))
        {
            Intent intent;
            // A certIsFlag of "0" leads to ResetPayPwdActivity; any other value, including null,
            // leads to SearchPayPwdActivity.
            if ("0".equals(activity.application.getUserInfo().getCertIsFlag()))
            {
                intent = new Intent(activity, ResetPayPwdActivity.class);
            }
            else
            {
                intent = new Intent(activity, SearchPayPwdActivity.class);
            }
            activity.startActivity(intent);
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferWelsalia_SendMsg"))
        {
            CommonHelper.getInstance().sendSmsVerifyCode(activity.application.getUserInfo().getBindMobile(),
                    "https://mobile.wallet.example/getTranferToZHBSmsVerify.htm", activity.countdownHelper,
                    activity.context);
        }
    }
}
