/*
 * Click handler for TransferBankSureActivity that picks its action by comparing the view id with
 * resource ids looked up by name. Its actions are submitting the transfer, opening a pay password
 * recovery screen, and requesting an SMS verification code for the user's bound mobile number.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class TransferBankSureClickListener implements View.OnClickListener
{
    final TransferBankSureActivity activity;

    TransferBankSureClickListener(TransferBankSureActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBankSure_Commit"))
        {
            if (activity.validateInput())
            {
                // A token is required before submitting; if none has arrived yet, the user sees
                // the net error toast and nothing is sent.
                if (StringUtil.isEmpty(activity.token))
                {
                    activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.net_error")));
                }
                else
                {
                    activity.submitTransfer();
                }
            }
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.tvTransferBankSure_SearchPwd"))
        {
            Intent intent = null;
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
        else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBankSure_SendMsg"))
        {
            // The activity's countDownHelper is handed over together with the bound number.
            CommonHelper.getInstance().sendSmsVerifyCode(activity.application.getUserInfo().getBindMobile(),
                "https://mobile.payment.example/getTranferToBankSmsVerify.htm", activity.countDownHelper, activity.context);
        }
    }
}
