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
        // Return to the main screen, clearing the activities above it.
        intent.setFlags(67108864);
        this.requestTask.submitCallback.activity.startActivity(intent);
        this.requestTask.submitCallback.activity.finish();
    }
}
