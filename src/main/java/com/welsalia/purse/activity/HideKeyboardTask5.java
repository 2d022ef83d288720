/*
 * TimerTask that hides the soft keyboard for the pay-password field's window. With
 * HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays up.
 */
package com.welsalia.purse.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask5 extends TimerTask
{

    final TransferWelsaliaActivity activity;

    HideKeyboardTask5(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(TransferWelsaliaActivity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.payPwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
