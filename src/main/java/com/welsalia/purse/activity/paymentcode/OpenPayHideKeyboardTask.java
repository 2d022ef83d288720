/*
 * Timer task that hides the system soft input shown for the activity's password field when the
 * task runs.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class OpenPayHideKeyboardTask extends java.util.TimerTask
{

    final OpenPayQrCodeActivity activity;

    OpenPayHideKeyboardTask(OpenPayQrCodeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the hide request to pwdEdit's window, and HIDE_NOT_ALWAYS leaves
        // the keyboard up if the user opened it explicitly.
        imm.hideSoftInputFromWindow(activity.pwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
