/*
 * Toggles the protocol check box on the add-bank-card screen and keeps the submit button in step
 * with it. The button is enabled only when the box ends up ticked and the trimmed mobile field is
 * non-empty. Every other outcome shows the buttonbg_round1 background and disables the button.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;

/**
 * AddBankCardNextActivity协议复选框点击监听器
 * 
 */
class AddBankCardProtocolClickListener implements View.OnClickListener {

    private final AddBankCardNextActivity activity;

    /**
     * 构造监听器实例
     * 
     * @param activity
     *            AddBankCardNextActivity
     */
    AddBankCardProtocolClickListener(AddBankCardNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // defaultFlag holds the ticked state and each click flips it, so the branch taken follows
        // the state before the click.
        if (activity.defaultFlag) {
            activity.defaultFlag = false;
            activity.checkBox.setBackgroundResource(activity.getById("R.drawable.un_slected_protocol"));
            activity.submitButton.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.buttonbg_round1"));
            activity.submitButton.setEnabled(false);
        } else {
            activity.defaultFlag = true;
            activity.checkBox.setBackgroundResource(activity.getById("R.drawable.selected_protocol"));
            // Example: ticking the box while the mobile field holds only spaces keeps the button
            // disabled, because the text is trimmed before the emptiness check.
            if (!activity.mobileEditText.getText().toString().trim().isEmpty()) {
                activity.submitButton.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.new_btn_background"));
                activity.submitButton.setEnabled(true);
            } else {
                activity.submitButton.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.buttonbg_round1"));
                activity.submitButton.setEnabled(false);
            }
        }
    }

}
