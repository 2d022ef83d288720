/*
 * Decodes the getShareContent reply on the UI thread and passes the resulting JSON, with the
 * invitation type, to the activity's handleShareAction.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShareContentResponseCallback extends ResponseHandler {
	final ShareContentRequestCallback callback;
	private final int invitationType;

	ShareContentResponseCallback(ShareContentRequestCallback callback, BaseActivity context, int invitationType) {
		super(context);
		this.callback = callback;
		this.invitationType = invitationType;
	}

	@Override
	public void doCompleteOnUiThread(String result) {
		try {
			// 解析服务器返回数据
			JSONObject response = new JSONObject(result);
			// dataContent is DES encrypted, and its key is the user's dKey after RSA decryption,
			// so the reply must match the logged-in user's key.
			String encryptDataContent = response.getString("dataContent");
			String dataContent = CryptoUtils.desDecrypt(encryptDataContent,
					RsaUtils.decrypt(callback.activity.application.getUserInfo()
							.getdKey()));

			JSONObject dataContentResponse = new JSONObject(dataContent);
			callback.activity.handleShareAction(dataContentResponse, invitationType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
