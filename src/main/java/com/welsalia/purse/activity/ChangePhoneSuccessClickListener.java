/*
 * Handles the confirm button of the success dialog shown by ChangePhoneNextHandler, reaching the
 * activity through the handler it was built with.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class ChangePhoneSuccessClickListener implements View.OnClickListener {
    final ChangePhoneNextHandler listener;

    ChangePhoneSuccessClickListener(ChangePhoneNextHandler listener) {
        this.listener = listener;
    }

    // 弹出对话框后的处理,即确定按钮的处理
    @Override
    public void onClick(View v) {
        // 对话框
        listener.activity.loadingDialog.dismiss();
        // The cached user info gets the new number before the main screen is started and this
        // screen is finished.
        listener.activity.application.getUserInfo().setBindMobile(listener.activity.newMobile);// 更改用户信息里面的手机号字段
        CommonHelper.getInstance().startMainActivity(listener.activity.context);
        listener.activity.finish();
    }
}
