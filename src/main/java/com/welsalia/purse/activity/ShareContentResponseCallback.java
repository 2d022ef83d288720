package com.welsalia.purse.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShareContentResponseCallback extends ResponseHandler {
	final ShareContentRequestCallback activity;
	private final int invitationType;

	ShareContentResponseCallback(ShareContentRequestCallback Activity, BaseActivity sectivity, int invitationType) {
		super(sectivity);
		this.activity = Activity;
		this.invitationType = invitationType;
	}

	@Override
	public void doCompleteOnUiThread(String res) {
		try {
			// 解析服务器返回数据
			JSONObject response = new JSONObject(res);
			String encryptDataContent = response.getString("dataContent");
			String dataContent = CryptoUtils.desDecrypt(encryptDataContent,
					RsaUtils.decrypt(activity.activity.application.getUserInfo()
							.getdKey()));

			JSONObject dataContentResponse = new JSONObject(dataContent);
			activity.activity.handleShareAction(dataContentResponse, invitationType);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}
}
