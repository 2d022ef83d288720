/*
 * Opens PasswordCard with the red packet code from the server reply. The code arrives encrypted.
 * The session dKey first passes through RsaUtils.decrypt, and the result is the key
 * PlaySuccess2.decryptDes uses on the code before it goes on the intent. A reply without
 * redPacketCode only prints the JSONException and opens nothing.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RedPacketCodeHandler extends ResponseHandler {

	final RedPacketCodeRequestListener owner;
	
	RedPacketCodeHandler(RedPacketCodeRequestListener owner, BaseActivity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject object = new JSONObject(responseContent);
			String passwordCode = object.getString("redPacketCode");
			Intent intent = new Intent(owner.owner, PasswordCard.class);
			passwordCode = PlaySuccess2.decryptDes(passwordCode, RsaUtils.decrypt(owner.owner.application.getSession().getdKey()));
			intent.putExtra("redPacketCode", passwordCode);
			owner.owner.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
