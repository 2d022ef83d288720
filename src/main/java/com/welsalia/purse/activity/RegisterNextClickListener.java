/*
 * Handles RegisterNextActivity's commit and security-question buttons.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class RegisterNextClickListener implements View.OnClickListener {
	final RegisterNextActivity activity;

	RegisterNextClickListener(RegisterNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnRegisterNext_Commit")) {
			// 校验输入
			if (activity.validateInput()) {
				// The token that RegisterNextHandler stores must be non-empty. Without it the
				// registration is not sent, the dialog is closed and a network error toast appears
				// instead.
				if (!StringUtil.isEmpty(activity.token)) {
					activity.submitRegister();
				} else {
					RegisterNextActivity.closeFrameDialog();
					activity.showToast(activity.getResources().getString(Resource.getResId(activity.context,"R.string.net_error")));
				}
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnRegisterNext_SafeQuestion")) {
			activity.openQuestionList();
		}
	}
}
