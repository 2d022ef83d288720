/*
 * When a saved user is picked from the dropdown, marks the dropdown as closed and records the
 * chosen UserInfo as the activity's last user. Adapter items must be UserInfo for the cast to
 * succeed.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.model.UserInfo;

class LoginUserItemClickListener implements AdapterView.OnItemClickListener {

	final LoginActivity activity;
	
	LoginUserItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		activity.userNameInput.dropDownShown = false;
		activity.lastUser = (UserInfo) adapter.getItemAtPosition(position);
	}
	
}
