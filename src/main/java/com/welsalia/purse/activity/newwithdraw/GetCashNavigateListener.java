/*
 * Dialog callback that opens NewSetBankActivity and finishes the withdraw screen whichever button
 * was pressed, so going back from there does not return here.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;

import com.welsalia.purse.activity.NewSetBankActivity;
import com.welsalia.purse.tools.BooleanCallback;

class GetCashNavigateListener implements BooleanCallback {
    final NewGetCashActivity activity;

    GetCashNavigateListener(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean positive) {
        Intent intent = new Intent(activity, NewSetBankActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
