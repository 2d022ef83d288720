/*
 * Timer task that hides the system soft input for PayValidateActivity's password field;
 * hideKeyboardLater schedules it 100 ms after each call.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PayValidateHideKeyboardTask extends java.util.TimerTask
{

    final PayValidateActivity activity;

    PayValidateHideKeyboardTask(PayValidateActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard visible if the user opened it explicitly.
        imm.hideSoftInputFromWindow(activity.pwdEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
