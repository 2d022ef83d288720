/*
 * Click handler for the success dialog shown after a bank card is deleted. It reaches the activity
 * through the request task and its submit callback, opens the main screen and finishes the current
 * activity.
 */
package com.welsalia.purse.qianxing.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.main.MainsActivity;

class BindDeleteDialogListener implements View.OnClickListener {
    final BindDeleteRequestTask requestTask;

    BindDeleteDialogListener(BindDeleteRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.requestTask.submitCallback.activity, MainsActivity.class);
        // Return to the main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.requestTask.submitCallback.activity.startActivity(intent);
        // Finishing after startActivity takes the delete screen off the back stack, so back does
        // not return to it.
        this.requestTask.submitCallback.activity.finish();
    }
}
