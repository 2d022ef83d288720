/*
 * Opens SetPhoneActivity from the held context with the checkMobileNo extra set to "not", ignoring
 * the boolean it receives.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.content.Intent;

import com.welsalia.purse.activity.SetPhoneActivity;

class SetPhoneCallback implements BooleanCallback {
    final CommonHelper tools;
    private final Context context;

    SetPhoneCallback(CommonHelper tools, Context context) {
        this.tools = tools;
        this.context = context;
    }

    @Override
    public void onResult(boolean value) {
        Intent intent = new Intent(context, SetPhoneActivity.class);
        intent.putExtra("checkMobileNo", "not");
        context.startActivity(intent);
    }
}
