/*
 * Click listener that finishes the first registration screen on any click, without checking which
 * view was clicked.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

/** 关闭  */
class RegisterCloseListener implements View.OnClickListener {
    
    final NewRegisterActivity activity;
    
    RegisterCloseListener(NewRegisterActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
