/*
 * Click listener that finishes the SMS-code screen on any click, without checking which view was
 * clicked.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

/** 关闭  */
class RegisterCodeCloseListener implements View.OnClickListener {
    
    final NewRegisterCodeActivity activity;
    
    RegisterCodeCloseListener(NewRegisterCodeActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
