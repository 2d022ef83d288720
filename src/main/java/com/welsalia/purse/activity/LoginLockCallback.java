/*
 * Handles gesture attempts on the unlock screen. A wrong pattern shows the number of attempts
 * left, taken from the lock view. Once none remain, the user is sent to login and the lock and
 * saved auth flag are cleared. A correct pattern closes the screen, first opening the main screen
 * when isLogin is set.
 */
package com.welsalia.purse.activity;

import android.content.Intent;

import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.lock.widget.CustomLockView;
import com.welsalia.purse.lock.widget.LockPatternListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.PreferenceUtils;

class LoginLockCallback implements LockPatternListener {

	final LoginLockActivity activity;
	
	private final CustomLockView lockView;
	
	LoginLockCallback(LoginLockActivity activity, CustomLockView lockView) {
		this.activity = activity;
		this.lockView = lockView;
	}

	@Override
	public void onPatternError() {
		// The count is read fresh from the lock view on each attempt. For example, 2 left puts 2
		// into the formatted error text, shown in red.
		if (lockView.getErrorTimes() > 0) {
			String labelContent = String.format(activity.getResources().getString(
					Resource.getResId(activity.context, "R.string.lock_password_error")), lockView.getErrorTimes());
			activity.warnView.setText(labelContent);
			activity.warnView.setTextColor(activity.getResources().getColor(
					Resource.getResId(activity.context, "R.color.red")));
		}
		if (lockView.getErrorTimes() <= 0) {
			// no attempts left: back to the login screen and clear the lock
			Intent passwordIntent = new Intent(activity, LoginActivity.class);
			activity.startActivity(passwordIntent);
			LockManager.clearPattern(activity.context);
			LockManager.setLockEnabled(activity.context, false);
			PreferenceUtils.putBoolean(null, activity.context, "isLock", false);
			// isAuthCode is reset as well, undoing the flag that a successful SMS login sets to
			// true.
			PreferenceUtils.putBoolean(null, activity.context, "isAuthCode", false);
			activity.finish();
		}
	}

	@Override
	public void onPatternDrawn(int[] pattern) {
		// Without isLogin, only this screen closes.
		if (activity.isLogin) {
    		CommonHelper.getInstance().startMainActivity(activity.context);
		}
		activity.finish();
	}
	
}
