/*
 * Login button of WakeActivity. It opens LoginActivity and then closes the wake screen.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class WakeLoginListener implements OnClickListener {
    final WakeActivity activity;

    WakeLoginListener(WakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing here removes WakeActivity from the back stack, so Back from login does not
        // return to it.
        activity.finish();
    }
}
