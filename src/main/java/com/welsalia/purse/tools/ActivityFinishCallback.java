/*
 * Finishes the context as an Activity when the callback fires, unless its exact class is
 * MainsActivity; the boolean value is ignored.
 */
package com.welsalia.purse.tools;

import android.app.Activity;
import android.content.Context;

import com.welsalia.purse.activity.main.MainsActivity;

class ActivityFinishCallback implements BooleanCallback {
    final CommonHelper tools;
    private final Context context;

    ActivityFinishCallback(CommonHelper tools, Context context) {
        this.tools = tools;
        this.context = context;
    }

    @Override
    public void onResult(boolean value) {
        // The class check is exact, so a subclass of MainsActivity is still finished, and the cast
        // requires the context to be an Activity.
        if (!context.getClass().equals(MainsActivity.class)) {
            ((Activity) context).finish();
        }
    }
}
