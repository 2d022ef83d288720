/*
 * Dispatches clicks on the pre-transfer screen by view id, resolving each id by name through
 * Resource.getResId every time. Clicks on other views do nothing.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

/**
 * Works like TransferWelsaliaClickListener, but commit first looks up the account, and the commit
 * itself follows from the lookup reply.
 */
class TransferWelsaliaPreviousClickListener implements View.OnClickListener
{

    final TransferWelsaliaPreviousActivity activity;

    TransferWelsaliaPreviousClickListener(TransferWelsaliaPreviousActivity activity)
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
                // Without a token no lookup starts and only the net_error toast shows;
                // PreviousResultListener is what stores the token.
                if (!StringUtil.isEmpty(activity.token))
                {
                    // The lookup's reply arrives as 1000 in TransferWelsaliaPreviousHandler, which
                    // calls commit() when a name comes back.
                    activity.checkMember();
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
            // A certIsFlag of "0" opens ResetPayPwdActivity; any other value, null included, opens
            // SearchPayPwdActivity.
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
    }
}
