/*
 * Deletes the user of a tapped row. It removes the user from filteredUsers by the icon's position
 * tag, deletes the decrypted account number through DealManager, removes the user from allUsers
 * under filterLock, then refreshes the list.
 */
package com.welsalia.purse.adapter;

import android.view.View;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.KeyUtils;
import com.welsalia.purse.util.StringUtil;

class UserDeleteListener implements View.OnClickListener {
	final UserAutoAdapter adapter;
	
	UserDeleteListener(UserAutoAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
		int index = Integer.valueOf(view.getTag().toString());
		// Removal from filteredUsers happens even if the account number is empty, in which case
		// allUsers and storage are left alone.
		UserInfo user = adapter.filteredUsers.remove(index);
		
		if (user != null) {
			String accountNo = user.getAccountNo();
			
			if (!StringUtil.isEmpty(accountNo)) {
				boolean success = DealManager.getInstance(adapter.context).deleteUser(CryptoUtils.desDecrypt(accountNo, KeyUtils.getAccountKey() + "@#" + "$%"));
				synchronized (adapter.filterLock) {
					adapter.allUsers.remove(user);
				}
				adapter.notifyDataSetChanged();
				
				AppUtils.logWarn("delete_user_info_name=" + accountNo + "___" + success);
			}
		}
	}
}
