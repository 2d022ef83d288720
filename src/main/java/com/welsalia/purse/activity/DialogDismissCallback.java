/*
 * Callback that dismisses the activity's dialog whatever result it receives, true or false.
 */
package com.welsalia.purse.activity;

class DialogDismissCallback implements BooleanCallback {
    final BaseActivity activity;

    DialogDismissCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.dialog.dismiss();
    }
}
