/*
 * Click listener that finishes the account-details screen on any click, without checking which
 * view was clicked.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

/** 关闭  */
class RegisterNextCloseListener implements View.OnClickListener {
    
    final NewRegisterNextActivity activity;
    
    RegisterNextCloseListener(NewRegisterNextActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
