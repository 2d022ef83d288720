/*
 * Handles the back key on a splash dialog. On release it dismisses the dialog and picks the next
 * screen from the stored isAuthCode flag: MainsActivity when true, LoginActivity otherwise. It
 * then finishes the splash screen.
 */
package com.welsalia.purse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.util.PreferenceUtils;

/**
 * Dialog返回键监听器
 *
 */
class SplashBackKeyListener implements DialogInterface.OnKeyListener {

    private final SplashActivity activity;

    /**
     * 构造监听器实例
     * @param activity SplashActivity
     */
    SplashBackKeyListener(SplashActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only the ACTION_UP of back is handled, so routing happens once per press. Other keys
        // return false and are left to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            boolean result = PreferenceUtils.getBoolean3(null, activity, "isAuthCode");
            if (result) {
                Intent intent = new Intent(activity, MainsActivity.class);
                // isFromLogin=1 and isStart=true travel in the intent for MainsActivity.
                intent.putExtra("isFromLogin", 1);
                intent.putExtra("isStart", true);// 判断是否启动的标识
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }

            activity.finish();
            consumed = true;
        }
        return consumed;
    }

}
