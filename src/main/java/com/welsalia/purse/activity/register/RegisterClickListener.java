/*
 * Routes clicks on the first registration screen by view id. Confirm validates input and then runs
 * the registration check, the agreement link opens the agreement screen, and the refresh icon
 * clears the captcha image and reloads it.
 */
package com.welsalia.purse.activity.register;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.RegisterAgreementActivity;

class RegisterClickListener implements View.OnClickListener {
    
    final NewRegisterActivity activity;
    
    RegisterClickListener(NewRegisterActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == activity.getById("R.id.sure")) {
            // 验证输入
            if (activity.validateInput()) {
                // Reached only when validateInput returns true, so invalid input never starts the
                // check.
                activity.checkRegister();
            }
        } else if(view.getId() == activity.getById("R.id.tvRegister_agreement")){
            Intent intent=new Intent(activity, RegisterAgreementActivity.class);
            activity.startActivity(intent);
            
        } else if (view.getId() == activity.getById("R.id.ivSearchLoginPwd_RefreshMsg")) {
            // 获取图片验证码
            activity.refreshImage.setImageDrawable(null);
            activity.loadCheckNumber("https://mobile.wallet.example/getCheckNumber.htm");
        }
    }
}
