/*
 * Saves the given user to the local DealManager store, using the login activity as context, on the
 * thread that runs it.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.service.DealManager;

class LoginUserInfoSaver implements Runnable {

	final LoginActivity activity;

	private final UserInfo info;
	
	LoginUserInfoSaver(LoginActivity activity, UserInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void run() {
		DealManager.getInstance(activity).saveUser(info);
	}
	
}
