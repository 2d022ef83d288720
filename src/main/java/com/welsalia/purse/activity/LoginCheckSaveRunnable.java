/*
 * Saves the logged-in user to the local DealManager store on the thread that runs it.
 * LoginCheckNextResultCallback starts it on a new thread after a successful login.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.service.DealManager;

class LoginCheckSaveRunnable implements Runnable {

	final LoginCheckNextResultCallback wrapper;

	private final UserInfo userInfo;
	
	LoginCheckSaveRunnable(LoginCheckNextResultCallback wrapper, UserInfo info) {
		this.wrapper = wrapper;
		this.userInfo = info;
	}

	@Override
	public void run() {
		DealManager.getInstance(wrapper.activity.context).saveUser(userInfo);
	}
	
}
