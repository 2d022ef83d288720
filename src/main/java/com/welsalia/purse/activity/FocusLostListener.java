/*
 * Runs the activity's checkMember() lookup each time the watched view loses focus; gaining focus
 * is ignored.
 */
package com.welsalia.purse.activity;

import android.view.View;

class FocusLostListener implements View.OnFocusChangeListener
{

    final TransferWelsaliaActivity activity;

    FocusLostListener(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            activity.checkMember();
        }
    }
}
