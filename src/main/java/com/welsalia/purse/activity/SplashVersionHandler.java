/*
 * Acts on the version-check messages posted by SplashVersionCallback to pick the splash screen's
 * next step. For 1004, a success status calls gotoNextPage, GET_CLIENT_VERSION_IS_NULL finishes
 * the activity, and anything else shows an exit-only error dialog. For 1005, the same dialog is
 * shown. The dialog is stored in activity.updateDialog so the exit listeners can dismiss it.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.tools.Resource;

/**
 * 启动界面升级消息处理器
 *
 */
class SplashVersionHandler extends Handler {

    /**
     * Package-visible so SplashErrorExitListener and SplashUpdateExitListener can reach the
     * activity through this handler.
     */
    final SplashActivity activity;

    SplashVersionHandler(SplashActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1004:
            // The loading frame dialog is closed first in both message cases, before any dialog or
            // navigation.
            SplashActivity.closeFrameDialog();
            activity.versionInfo = (VersionInfo) msg.obj;
            if (activity.versionInfo != null && ResultCode2.SUCCESS.getCode().equals(activity.versionInfo.getCode().getStatus())) {
                activity.gotoNextPage();
            } else if (activity.versionInfo != null && ResultCode2.GET_CLIENT_VERSION_IS_NULL.getCode().equals(activity.versionInfo.getCode().getStatus())) {
                activity.finish();
            } else {
                // Reached for a null VersionInfo or any other status. The message joins the
                // system-error and update-error strings, and the dialog offers only the exit
                // button.
                String systemError = activity.getResources().getString(Resource.getResId(activity.context, "R.string.about_system_error"));
                String updateError = activity.getResources().getString(Resource.getResId(activity.context, "R.string.about_code_update_error"));
                String exitText = activity.getResources().getString(Resource.getResId(activity.context, "R.string.about_code_exit"));
                activity.updateDialog = activity.showDialog(
                        activity,
                        systemError + updateError,
                        "",
                        exitText,
                        new SplashUpdateExitListener(this),
                        false);
            }
            break;
        case 1005:
            // A failed request shows the same text as an unknown status, but uses
            // SplashErrorExitListener for the exit button.
            SplashActivity.closeFrameDialog();
            String systemError = activity.getResources().getString(Resource.getResId(activity.context, "R.string.about_system_error"));
            String updateError = activity.getResources().getString(Resource.getResId(activity.context, "R.string.about_code_update_error"));
            String exitText = activity.getResources().getString(Resource.getResId(activity.context, "R.string.about_code_exit"));
            activity.updateDialog = activity.showDialog(
                    activity,
                    systemError + updateError,
                    "",
                    exitText,
                    new SplashErrorExitListener(this),
                    false);
            break;
        default:
            break;
        }
    }

}
