/*
 * Dismisses the dialog supplied at construction, then starts CivilBankCardActivity from
 * ShowListActivity.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 描述：ShowListActivity中打开CivilBankCardActivity的监听器
 */
class ShowListCivilBankClickListener implements View.OnClickListener {

    private final ShowListActivity activity;
    private final Dialog dialog;

    /**
     * 构造点击监听器的实例
     * @param activity ShowListActivity
     * @param dialog Dialog
     */
    ShowListCivilBankClickListener(ShowListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Dismissal comes first so the dialog is no longer showing over the list once the new
        // screen is started.
        dialog.dismiss();
        Intent intent = new Intent(activity, CivilBankCardActivity.class);
        activity.startActivity(intent);
    }

}
