/*
 * Timer task that, when it fires, hides the soft keyboard attached to the window of
 * TransferBankSureActivity's pay password field. With HIDE_NOT_ALWAYS the keyboard stays up if it
 * was shown with SHOW_FORCED.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

// 隐藏键盘
class HideKeyboardTask4 extends TimerTask
{
    final TransferBankSureActivity activity;

    HideKeyboardTask4(TransferBankSureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.payPwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
