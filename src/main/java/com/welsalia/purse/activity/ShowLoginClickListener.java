/*
 * Login button of the ShowActivity dialog: closes the dialog and opens the next screen, then
 * finishes ShowActivity. The next screen is MainsActivity with isFromLogin and isStart set when
 * the isAuthCode preference is true, or LoginActivity otherwise. ShowKeyListener uses the same
 * branch for the back key.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.util.PreferenceUtils;

class ShowLoginClickListener implements View.OnClickListener {
    final ShowActivity activity;

    ShowLoginClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        //跳转登录界面
        boolean isAuthCode = PreferenceUtils
                .getBoolean3(null, activity,
                        "isAuthCode");
        if (isAuthCode) {
            Intent intent = new Intent(activity,
                    MainsActivity.class);
            intent.putExtra("isFromLogin", 1);
            intent.putExtra("isStart", true);

            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity,
                    LoginActivity.class));
        }
        activity.finish();
    }
}
