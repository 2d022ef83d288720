/*
 * Timer task that hides the soft keyboard on the change-phone screen, using the pay-password
 * field's window token to pick the window.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 隐藏键盘
 */
class HideKeyboardTask2 extends TimerTask {
    final ChangePhoneActivity activity;

    HideKeyboardTask2(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Run by a java.util.Timer, this executes on the timer's thread rather than the main
        // thread.
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard stays up only if it was forced open.
        inputMethodManager.hideSoftInputFromWindow(activity.payPwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏
    }
}
