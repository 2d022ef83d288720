/*
 * Handles clicks on the account-details screen. Confirm validates input and submits only once a
 * token has been received; otherwise it closes the frame dialog and shows a network-error toast.
 * The question row opens the question dialog.
 */
package com.welsalia.purse.activity.register;

import android.view.View;

import com.welsalia.purse.util.StringUtil;

class RegisterNextClickListener implements View.OnClickListener {
    
    final NewRegisterNextActivity activity;
    
    RegisterNextClickListener(NewRegisterNextActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == activity.getById("R.id.sure")) {
            if (activity.validateInput()) {
                if (!StringUtil.isEmpty(activity.token)) {
                    activity.submitRegister();
                }else{
					NewRegisterNextActivity.closeFrameDialog();
					activity.showToast(activity.getString("R.string.net_error"));
				}
            }                
        } else if(view.getId() == activity.getById("R.id.question_layout")){
            activity.openQuestionDialog();
            
        }
    }
}
