/*
 * Handles the reply to the push-URL request. It closes the waiting dialog first; on status "0" it
 * decrypts dataContent, stores pushUrl in the activity's qrContent and connects the socket to it,
 * and any other status shows the error toast.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PushUrlCallback implements CallbackListener 
{
	
	final PushUrlListener listener;
	
	PushUrlCallback(PushUrlListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onError(Exception error)
	{
		// empty
	}

	@Override
	public void onSuccess(String resultContent) throws JSONException 
	{
		// Closing happens before parsing, so a JSONException thrown below still leaves the dialog
		// closed.
		PayQrCodeActivity.closeFrameDialog();
		JSONObject jsonObject = new JSONObject(resultContent);
		BaseBean bean = new BaseBean();
		bean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		bean.setStatus(JsonUtils.getString(jsonObject, "status"));
		if ("0".equals(bean.getStatus())) 
		{
			//解密
			String decryptData = CryptoUtils.desDecrypt(JsonUtils.getString(jsonObject, "dataContent"), RsaUtils
					.decrypt(this.listener.activity.application.getUserInfo().getdKey()));
			JSONObject jsonData = new JSONObject(decryptData);
			// The decryption key is the one RsaUtils.decrypt derives from the user's dKey;
			// qrContent is overwritten with the push URL and passed straight to connectSocket.
			this.listener.activity.qrContent = JsonUtils.getString(jsonData, "pushUrl");
			JLog.i(this.listener.activity.qrContent);
			this.listener.activity.connectSocket(this.listener.activity.qrContent);
		}
		else 
		{
			this.listener.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.listener.activity.context);
		}
	}
	
	
}
