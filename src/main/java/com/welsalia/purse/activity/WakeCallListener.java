/*
 * Call button of WakeActivity's dialog. It dismisses the dialog and places a phone call to the
 * number given.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class WakeCallListener implements OnClickListener {
    final WakeActivity activity;

    WakeCallListener(WakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();

        // ACTION_CALL dials at once without opening the dialer, which Android allows only when the
        // app holds the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));//拨打电话
        activity.startActivity(intent);
    }
}
