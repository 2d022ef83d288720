/*
 * Click listener that finishes the registration result screen on any click, without checking which
 * view was clicked.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

/** 关闭  */
class RegisterResultCloseListener implements View.OnClickListener {
    final NewRegisterResultActivity activity;
    
    RegisterResultCloseListener(NewRegisterResultActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
