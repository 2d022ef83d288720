/*
 * Closes NewAuthDetailActivity when the bound view is clicked, passing the activity's stored
 * context to its finish method.
 */
package com.welsalia.purse.activity.authentication;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NewAuthDetailActivity activity;

    FinishClickListener(NewAuthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish(this.activity.context);
    }
}
