/*
 * Click listener that dismisses the activity's dialog and then starts an ACTION_CALL intent to a
 * fixed number. ACTION_CALL dials at once and needs the CALL_PHONE permission.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WakeCallClickListener implements View.OnClickListener {
    final BaseActivity activity;

    WakeCallClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
    }
}
