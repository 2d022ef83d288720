/*
 * Click listener that dismisses the activity's current dialog, then opens the real-name
 * authentication screen using the activity's context.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

class RealNameClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RealNameClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
        Intent intent = new Intent(activity.context, RealNameAuthenticationActivity.class);
        activity.startActivity(intent);
    }


}
