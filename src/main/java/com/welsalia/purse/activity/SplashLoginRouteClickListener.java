/*
 * Dismisses the splash update dialog and routes the user onward. The isAuthCode flag, read through
 * PreferenceUtils, picks MainsActivity (with isFromLogin=1 and isStart=true) when true, or
 * LoginActivity otherwise.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.util.PreferenceUtils;

/**
 * 启动页的登录路由点击监听器
 *
 */
class SplashLoginRouteClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity SplashActivity
     */
    SplashLoginRouteClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.updateDialog.dismiss();
        boolean result = PreferenceUtils.getBoolean3(null, activity, "isAuthCode");
        if (result) {
            Intent intent = new Intent(activity, MainsActivity.class);
            intent.putExtra("isFromLogin", 1);
            intent.putExtra("isStart", true);// 判断是否启动的标识
            activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, LoginActivity.class);
          activity.startActivity(intent);
        }

        // The splash activity finishes on both paths, so back from the next screen does not return
        // to it.
        activity.finish();
    }

}
