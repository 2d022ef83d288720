/*
 * Decides again whether the Next button may be used after every edit. It uses the same rule as
 * RegisterActivityCheckListener: the agreement is checked, and the phone and verification code
 * fields are both non-empty.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class RegisterActivityTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterActivityTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check reads the current text of both fields rather than the edited Editable s.
		// Because of this, one watcher behaves the same on either field. Any failing condition
		// gives the grey, unclickable button.
		if (!activity.agreeEnabled || StringUtil.isEmpty(activity.edtPhone.getText().toString())
				|| StringUtil.isEmpty(activity.edtVerifyCode.getText().toString())) {
			activity.btnNext.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.btn_black_false"));
			activity.btnNext.setClickable(false);
		} else {
			activity.btnNext.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.btn_blue_bg"));
			activity.btnNext.setClickable(true);
		}
	}
}
