/*
 * Click listener for the result screen that calls goToLogin only when the clicked view has the
 * confirm button's id; other ids are ignored.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

class RegisterResultClickListener implements View.OnClickListener {
	
    final NewRegisterResultActivity activity;
    
    RegisterResultClickListener(NewRegisterResultActivity activity){
        this.activity=activity;
    }
	
    @Override
    public void onClick(View v) {
    	if (v.getId() == activity.getById("R.id.sure")) {
			activity.goToLogin();
		}
    }

}
