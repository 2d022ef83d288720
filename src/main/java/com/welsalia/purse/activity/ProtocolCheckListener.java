/*
 * Reacts to the protocol checkbox by swapping its button image between the selected and unselected
 * drawables and by updating the next button. Checking the box enables the button only when the
 * trimmed mobile field is non-empty. Unchecking the box always disables the button.
 * NextActivityTextWatcher sets the same button when the text changes, so both listeners must keep
 * the same rule.
 */
package com.welsalia.purse.activity;

import android.widget.CompoundButton;

import com.welsalia.purse.tools.Resource;

class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RealNameAuthenticationNextActivity activity;

    ProtocolCheckListener(RealNameAuthenticationNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            activity.protocolCheckBox.setButtonDrawable(activity.context.getResources()
                    .getDrawable(Resource.getResId(activity.context, "R.drawable.selected_protocol")));
            // Trimming means a mobile field that holds only spaces counts as empty and keeps the
            // button disabled.
            if (!(activity.mobileEdit.getText().toString().trim().isEmpty())) {
                activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                        "R.drawable.background_red"));
                activity.nextButton.setEnabled(true);
            } else {
                activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                        "R.drawable.buttonbg_round1"));
                activity.nextButton.setEnabled(false);
            }

        } else {
            activity.protocolCheckBox.setButtonDrawable(activity.context.getResources().getDrawable(
                    Resource.getResId(activity.context, "R.drawable.un_slected_protocol")));
            activity.nextButton.setBackgroundResource(Resource.getResId(activity.context,
                    "R.drawable.buttonbg_round1"));
            activity.nextButton.setEnabled(false);

        }
    }
}
