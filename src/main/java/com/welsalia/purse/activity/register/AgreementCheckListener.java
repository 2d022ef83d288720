/*
 * Keeps the registration confirm button in step with the agreement check box. Each change records
 * the choice on the activity and enables the button only when the box is checked and both the
 * phone and verification code fields hold text.
 */
package com.welsalia.purse.activity.register;

import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.CheckedChangeListener;
import com.welsalia.purse.view.SmoothCheckBox;

class AgreementCheckListener implements CheckedChangeListener {

	final NewRegisterActivity activity;

	AgreementCheckListener(NewRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
		activity.agreed = isChecked;
		if (activity.agreed && !StringUtil.isEmpty(activity.phoneEdit.getText().toString())
				&& !StringUtil.isEmpty(activity.verifyCodeEdit.getText().toString())) {
			// All three conditions must hold for the red, enabled style; any empty field or an
			// unchecked box falls through to the disabled style.
			activity.sureButton.setBackgroundResource(activity.getById("R.drawable.background_red"));
			activity.sureButton.setEnabled(true);
		} else {
			activity.sureButton.setBackgroundResource(activity.getById("R.drawable.buttonbg_round1"));
			activity.sureButton.setEnabled(false);
		}
	}
}
