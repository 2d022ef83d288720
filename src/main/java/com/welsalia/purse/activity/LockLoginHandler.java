/*
 * Handles the results of the lock-screen login on the main thread. Message 1000 carries a parsed
 * UserInfo and leads to one of four outcomes: success stores the session and opens the main
 * screen, a password error reports the remaining attempts, an unknown account clears the password,
 * and anything else shows the server's error. Message 1001 carries an exception class name and
 * shows a network error. Both cases close the frame dialog first.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

class LockLoginHandler extends Handler {

	final LockManagerActivity activity;
	LockLoginHandler(LockManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000: {
			// The progress dialog is closed before any outcome is shown.
			LockManagerActivity.closeFrameDialog();
			UserInfo result = (UserInfo) msg.obj;
			// A null result means the response could not be parsed and ends in the net_error toast
			// below.
			if (result != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						result.getResultCode().getStatus())) {
					// On success the user info and session values are stored before the lock is
					// cleared, so the main screen opens with a logged-in state.
					activity.application.saveUserInfo(result);
					PackageInfo packageInfo = AppUtils
							.getPackageInfo2((Context) activity, (String) null);
					if (packageInfo != null)
						PreferenceUtils.putString(activity,
								"versionName", packageInfo.versionName);

					PreferenceUtils.putString(activity,
							"authCode", result.getAuthCode());
					// The account number is stored Base64-encoded, not in plain form.
					PreferenceUtils.putString(activity, "account",
							Base64.encode(result.getAccountNo()));
					PreferenceUtils.putString(activity, "buildId",
							AppUtils.getDeviceSign(activity));
					PreferenceUtils.putBoolean(null, activity, "isAuthCode", true);
					PreferenceUtils.putString(activity, "userName",
							result.getUserName());
					PreferenceUtils.putString(activity, "accountId",
							result.getAccountId());
					PreferenceUtils.putBoolean(null, activity, "isLock",
							false);
					// Clears the lock state and resets the lock so the screen does not lock again
					// straight after login.
					LockManager.setLockState(activity, false);
					LockManager.resetLock(activity);
					// Existing screens are closed before MainsActivity starts, and this activity
					// finishes so back does not return to the lock screen.
					activity.application.exitApp(false);
					Intent intent = new Intent(activity, MainsActivity.class);
					intent.putExtra("isFromLogin", 1);
					activity.startActivity(intent);
					activity.finish();
					return;
				}
				if (ResultCode2.PASSWORD_ERROR.getCode().equals(
						result.getResultCode().getStatus())) {
					// The wrong password is cleared before the message is shown.
					activity.passwordEdit.setText("");
					if (!StringUtil.isEmpty(result.getPwdErrorNum())) {
						// attempts left out of six
						activity.minPasswordLength = 6 - Integer
								.valueOf(result.getPwdErrorNum());
						if (activity.minPasswordLength <= 3) {
							StringBuilder stringBuilder = new StringBuilder();
							stringBuilder
									.append(activity
											.getResources()
											.getString(
													Resource.getResId(activity.context,
															"R.string.login_pwd_error_des1")));
							stringBuilder
									.append(activity
											.getResources()
											.getString(
													Resource.getResId(activity.context,
															"R.string.login_pwd_error_des2")));
							stringBuilder.append(activity.minPasswordLength);
							stringBuilder
									.append(activity
											.getResources()
											.getString(
													Resource.getResId(activity.context,
															"R.string.login_pwd_error_des3")));
							activity.showToast(stringBuilder.toString());

						} else {
							activity.showToast(activity
									.getResources()
									.getString(Resource.getResId(activity.context,
											"R.string.login_pwd_error_des1")));
							return;
						}

					}
					return;
				}
				if (ResultCode2.ACCOUNT_IS_NOT_EXIST.getCode().equals(
						result.getResultCode().getStatus())) {
					activity.passwordEdit.setText("");
					// This branch shows the enum's own message instead of a string resource.
					activity.showToast(ResultCode2.ACCOUNT_IS_NOT_EXIST
							.getMessage());
					return;
				}
				// Any other status goes to the shared error display.
				activity.showErrorCode(result.getResultCode(), activity.context);
				return;
			}
			// Reached only when msg.obj was null.
			activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.net_error")));
			return;

		}
		case 1001:
			// Network failures also close the progress dialog before the error is shown.
			LockManagerActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;

		}
	}

}
