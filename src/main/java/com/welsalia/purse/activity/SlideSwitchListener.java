/*
 * Toggles whether the payment password is shown or masked when the slide switch moves.
 */
package com.welsalia.purse.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.customcontrol.OnSwitchChangedListener;
import com.welsalia.purse.customcontrol.SlideSwitchView;

class SlideSwitchListener implements OnSwitchChangedListener {

	final GetCashBankCardSureActivity activity;
	SlideSwitchListener(GetCashBankCardSureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSwitchChanged(SlideSwitchView view, boolean onOff) {
		// Off shows the password as plain text; on masks it again.
		if (!onOff) {
			activity.payPwdEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			activity.payPwdEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			// After masking, the cursor is moved to the end of any text; an empty field is left
			// alone.
			String text = activity.payPwdEdit.getText().toString();
			if (!TextUtils.isEmpty(text))
				activity.payPwdEdit.setSelection(text.length());
		}
	}

}
