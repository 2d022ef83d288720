/*
 * Click handler that dismisses the activity's current dialog and then runs the activity's commit()
 * again.
 */
package com.welsalia.purse.activity;

import android.view.View;

class DialogDismissRetryListener implements View.OnClickListener
{

    final TransferWelsaliaActivity activity;

    DialogDismissRetryListener(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.dialog.dismiss();
        activity.commit();
    }
}
