/*
 * Callback that opens RealNameAuthenticationActivity from the stored context, whatever boolean
 * arrives.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.content.Intent;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;

class StartRealNameAuthListener implements BooleanCallback{

    private final Context context;

    StartRealNameAuthListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean result) {
        Intent mIntent = new Intent(context, RealNameAuthenticationActivity.class);
        context.startActivity(mIntent);
    }
}
