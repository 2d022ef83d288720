/*
 * Turns the bound-card list reply into a BindCardListInfo and hands it to the activity for
 * display.
 */
package com.welsalia.purse.activity;

import android.text.TextUtils;

import com.welsalia.purse.bean.BindCardListInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

class MyBankCardCallback implements CallbackListener {

	final MyBankCardActivity activity;

	MyBankCardCallback(MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String val) {
		String json = activity.dataContentDecrypt(val);
		// With no decrypted payload, the raw reply is parsed instead. A status of "0" still shows
		// the list, and any other status shows an error toast using the application instance.
		if (TextUtils.isEmpty(json)) {
			BindCardListInfo baseBean = JsonParser2.parseJson(val, BindCardListInfo.class);
			if (baseBean != null) {
				if (!"0".equals(baseBean.getStatus())) {
					activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), PurseApplication.getInstance());
				} else {
					activity.showCardList(baseBean);
				}
			}
		} else {
			// A decrypted payload is shown without a status check; a parse result of null shows
			// nothing.
			BindCardListInfo baseBean = JsonParser2.parseJson(json, BindCardListInfo.class);
			if (baseBean != null) {
				activity.showCardList(baseBean);
			}
		}
	}
}
