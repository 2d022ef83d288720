/*
 * Confirm button of the add-card success dialog shown by AddBankCardResultCallback. It dismisses
 * the dialog, calls exitExceptMain on the application and opens MyBankCardActivity.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.welsalia.purse.config.AppFlags;
import com.umeng.analytics.MobclickAgent;

class BankCardBindConfirmListener implements OnClickListener {
    final AddBankCardResultCallback owner;

    BankCardBindConfirmListener(AddBankCardResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.loadingDialog.dismiss();
        owner.owner.activity.application.exitExceptMain();
        Intent intent = new Intent(owner.owner.activity, MyBankCardActivity.class);
        owner.owner.activity.startActivity(intent);
        // Only the bind-card event is recorded here, because this path involves no top-up.
        if (!AppFlags.isRefreshing) {
            // 需要借助友盟的事件机制
            MobclickAgent.onEvent(owner.owner.activity.context, "bindcard", "绑卡");
        }
        // The bind screen is finished last, after the new activity has been started.
        owner.owner.activity.finish();
    }

}
