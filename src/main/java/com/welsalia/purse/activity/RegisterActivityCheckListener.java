/*
 * Stores the agreement checkbox state in agreeEnabled and then decides again whether the Next
 * button may be used.
 */
package com.welsalia.purse.activity;

import android.widget.CompoundButton;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class RegisterActivityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterActivityCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.agreeEnabled = isChecked;

		// The button turns blue and clickable only when the box is checked and both the phone and
		// verification code fields are non-empty. Any one failing condition greys it out. This is
		// the same rule as in RegisterActivityTextWatcher, so the two must change together.
		if (!activity.agreeEnabled || (StringUtil.isEmpty(activity.edtPhone.getText().toString())) || (StringUtil.isEmpty(activity.edtVerifyCode.getText().toString()))) {
			activity.btnNext.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.btn_black_false"));
			activity.btnNext.setClickable(false);
		} else {
			activity.btnNext.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.btn_blue_bg"));
			activity.btnNext.setClickable(true);
		}
	}
}
