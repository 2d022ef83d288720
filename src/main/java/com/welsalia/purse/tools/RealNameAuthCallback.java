/*
 * Opens RealNameAuthenticationActivity from the held context each time it is called, whatever
 * boolean value arrives; the stored tools reference is not read here.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.content.Intent;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;

class RealNameAuthCallback implements BooleanCallback {
    final CommonHelper tools;
    private final Context context;

    RealNameAuthCallback(CommonHelper tools, Context context) {
        this.tools = tools;
        this.context = context;
    }

    @Override
    public void onResult(boolean value) {
        Intent intent = new Intent(context, RealNameAuthenticationActivity.class);
        context.startActivity(intent);
    }
}
