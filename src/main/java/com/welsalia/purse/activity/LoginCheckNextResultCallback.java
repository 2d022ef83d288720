/*
 * Handles the server reply to the SMS login check. The reply is parsed into a UserInfo. Status "0"
 * stores the user in the application and in preferences, then decrypts the account number and id
 * with a key recovered from dKey by RsaUtils.decrypt. It then saves the user locally on a new
 * thread and opens the main screen with isFromLogin set to 1. Other statuses show an error toast.
 * A reply that does not parse only closes the loading dialog.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

class LoginCheckNextResultCallback implements CallbackListener {

	final LoginCheckNextActivity activity;
	
	LoginCheckNextResultCallback(LoginCheckNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		// Closed first, so the loading dialog goes away on every outcome, including a reply that
		// does not parse.
		LoginCheckNextActivity.closeFrameDialog();
		UserInfo userInfo = UserInfo.parseJson(content);
		if (userInfo == null) {
			return;
		} else if ("0".equals(userInfo.getResultCode().getStatus())) {
			activity.application.saveUserInfo(userInfo);
			PackageInfo packageInfo = AppUtils.getPackageInfo(activity.context, (String) null);
			if (packageInfo != null) {
				PreferenceUtils.putString(activity.context, "versionName", packageInfo.versionName);
			}
			// The same key decrypts both the account number and the account id, so it must be
			// recovered before either of them.
			String key = RsaUtils.decrypt(userInfo.getdKey());
			String account = CryptoUtils.desDecrypt(
					userInfo.getAccountNo(), key);
			String accountId = CryptoUtils.desDecrypt(
					userInfo.getAccountId(), key);
			// another account logged in: disable the gesture lock
			if (StringUtil.isEmpty(AppUtils.getAccount()) || !AppUtils.getAccount().equals(account)) {
				LockManager.setLockEnabled(activity.context, false);
				PreferenceUtils.putBoolean(null, activity.context, "isLock", false);	
			}
			PreferenceUtils.putString(activity.context, "authCode", userInfo.getAuthCode());
			PreferenceUtils.putString(activity.context, "buildId", AppUtils.getDeviceSign(activity.context));
			// isAuthCode is set true here, and LoginLockCallback resets it to false once the
			// gesture attempts run out.
			PreferenceUtils.putBoolean(null, activity.context, "isAuthCode", true);
			PreferenceUtils.putString(activity.context, "userName", userInfo.getUserName());
			// The decrypted account is stored, not the encrypted value from the reply.
			PreferenceUtils.putString(activity.context, "account", account);
			PreferenceUtils.putString(activity.context, "accountId", accountId);
			CommonHelper.logWarn("accNo:" + account + "acc:" + accountId);
			CommonHelper.logError(PreferenceUtils.getString2(activity.context,
					"account"));
			CommonHelper.logError(PreferenceUtils.getString2(activity.context,
					"accountId"));
			CommonHelper.logError(AppUtils.getAccount());

			// Replaces the encrypted account number on the object, so the copy saved by the
			// background thread holds the decrypted account.
			userInfo.setAccountNo(account);
		
			// The local save runs off the main thread and is not awaited, so the main screen
			// starts at once.
			new Thread(new LoginCheckSaveRunnable(this, userInfo)).start();
			Intent intent = new Intent(activity.context,MainsActivity.class);
			intent.putExtra("isFromLogin", 1);
			activity.startActivity(intent);

		} else {
			// Any status other than "0" is shown to the user with the remark from the reply.
			activity.showToastByEcode(userInfo.getResultCode().getStatus(),
					userInfo.getResultCode().getRemark(), activity.context);
		}

	}

	@Override
	public void onError(Exception ex) {}
	
}
