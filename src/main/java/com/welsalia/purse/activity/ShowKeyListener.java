/*
 * Overrides the back key on a ShowActivity dialog, so that back leads to the login flow and
 * finishes ShowActivity instead of only closing the dialog.
 */
package com.welsalia.purse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.util.PreferenceUtils;

class ShowKeyListener implements DialogInterface.OnKeyListener {
    final ShowActivity activity;

    ShowKeyListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        boolean isConsume = false;
        // 屏蔽返回按钮的处理
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();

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
            // Returning true marks the event as consumed, so the dialog's own back handling does
            // not also run.
            isConsume = true;
        }
        return isConsume;
    }
}
