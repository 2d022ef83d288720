/*
 * Dispatches clicks on the login screen by comparing the clicked view's id with ids looked up by
 * name at click time. Forgot password and register open their screens. The more-users button fills
 * the user name dropdown. The login button validates the input and then logs in. The cancel icon
 * clears the user name.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.newwithdraw.NewSearchLoginPwdActivity;
import com.welsalia.purse.activity.register.NewRegisterActivity;
import com.welsalia.purse.adapter.UserAutoAdapter;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.tools.Resource;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A view whose id matches none of the names below is ignored.
		if (id == Resource.getResId(activity.context, "R.id.tvLogin_ForgetPwd")) {
			Intent passwordIntent = new Intent(activity, NewSearchLoginPwdActivity.class);
			activity.startActivity(passwordIntent);
		} else if (id == Resource.getResId(activity.context, "R.id.ivLogin_MoreUser")) {
			// The user list is reread and a new adapter is built on each click, so the dropdown
			// includes users saved since it was last opened.
			activity.recentUsers = DealManager.getInstance(activity).getUsers();
			activity.accountAdapter = new UserAutoAdapter(activity, activity.recentUsers);
			activity.userNameInput.setAdapter(activity.accountAdapter);
			activity.userNameInput.toggleDropDown();
		} else if (id == Resource.getResId(activity.context, "R.id.btnLogin_Register")) {
			Intent registerIntent = new Intent(activity, NewRegisterActivity.class);
			activity.startActivity(registerIntent);
		} else if (id == Resource.getResId(activity.context, "R.id.btnLogin_Login")) {// login
			// login runs only when validateInput returns true.
			if (activity.validateInput()) {
				activity.login();
			}
		} else if (id == Resource.getResId(activity.context, "R.id.ivLogin_Cancle")) {
			activity.userNameInput.setText("");
		}
  	}
	
}
