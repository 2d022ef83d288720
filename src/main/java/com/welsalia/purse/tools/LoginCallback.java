/*
 * Clears the stored isAuthCode preference and then opens LoginActivity from the held context,
 * whatever boolean it receives.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.content.Intent;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.util.PreferenceUtils;

class LoginCallback implements BooleanCallback {
    final CommonHelper tools;
    private final Context context;

    LoginCallback(CommonHelper tools, Context context) {
        this.tools = tools;
        this.context = context;
    }

    @Override
    public void onResult(boolean value) {
        // Written before the activity starts, so the flag already reads false when the login
        // screen opens.
        PreferenceUtils.putBoolean(null, context, "isAuthCode", false);
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
