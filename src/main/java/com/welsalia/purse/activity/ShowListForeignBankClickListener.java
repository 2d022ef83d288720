/*
 * Dismisses the dialog supplied at construction and starts ForigenBankCardActivity from
 * ShowListActivity. The steps match the civil bank listener except for the target screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 描述：ShowListActivity的国外银行卡监听器
 */
class ShowListForeignBankClickListener implements View.OnClickListener {

    private final ShowListActivity activity;
    private final Dialog dialog;

    /**
     * 构造点击监听器
     * @param activity ShowListActivity
     * @param dialog Dialog实例
     */
    ShowListForeignBankClickListener(ShowListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Dismissal comes first so the dialog is no longer showing over the list once the new
        // screen is started.
        dialog.dismiss();
        Intent intent = new Intent(activity, ForigenBankCardActivity.class);
        activity.startActivity(intent);
    }

}
