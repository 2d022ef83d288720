/*
 * Click listener for the pay-password recovery screen. Only the confirm button reacts, and
 * submitIdCard runs only when checkInput accepts the entries.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class SearchPayPwdClickListener implements View.OnClickListener {
    final SearchPayPwdActivity activity;

    SearchPayPwdClickListener(SearchPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == Resource.getResId(activity.context, "R.id.sure")){
            if(activity.checkInput()){
                activity.submitIdCard();
            }
        }
    }
}
