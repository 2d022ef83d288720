/*
 * Toggles agreement to the protocol on NewBankAuthActivity by flipping canSubmit and swapping the
 * checkbox image. Unchecking always greys out and disables the confirm button. Checking does not
 * enable the button directly but leaves that decision to updateSureButton.
 */
package com.welsalia.purse.activity.authentication;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class ProtocolCheckListener implements View.OnClickListener {
    final NewBankAuthActivity activity;

    ProtocolCheckListener(NewBankAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.canSubmit) {
            this.activity.canSubmit = false;
            this.activity.checkBox.setBackgroundResource(this.activity.getById("R.drawable.un_slected_protocol"));
            this.activity.sureButton.setBackgroundResource(Resource.getResId(this.activity.context, "R.drawable.buttonbg_round1"));
            this.activity.sureButton.setEnabled(false);
        } else {
            this.activity.canSubmit = true;
            this.activity.checkBox.setBackgroundResource(this.activity.getById("R.drawable.selected_protocol"));
            this.activity.updateSureButton();
        }

    }
}
