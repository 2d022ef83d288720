/*
 * Handles the server reply for mobile approval details on the real-name info screen. A status of
 * "0" leads to the payload being decrypted and parsed into ApproveMobileInfo. Any other status
 * shows a toast through the activity's error-code lookup. Request errors are ignored.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.bean.ApproveMobileInfo;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ApproveMobileCallback implements CallbackListener {

	final RealNameAuthInfoActivity activity;

	ApproveMobileCallback(RealNameAuthInfoActivity realNameAuthInfoActivity) {
		activity = realNameAuthInfoActivity;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String val) throws JSONException {
		JSONObject obj = new JSONObject(val);
		BaseBean baseBean = new BaseBean();
		baseBean.setStatus(JsonUtils.getString(obj, "status"));
		baseBean.setRemark(JsonUtils.getString(obj, "remark"));
		if ("0".equals(baseBean.getStatus())) {
			String dataContent = JsonUtils.getString(obj, "dataContent");
			// The decryption key comes from the user's dKey after RSA decryption, the same scheme
			// as the other approval replies.
			String json = CryptoUtils.desDecrypt(dataContent, RsaUtils.decrypt(activity.application.getUserInfo().getdKey()));
			ApproveMobileInfo mobileInfo = JsonParser2.parseJson(json, ApproveMobileInfo.class);
			// Only two views change: the mobile number goes into nameView and the approval time
			// into passTimeView.
			if (mobileInfo != null) {
				activity.setTextValues(activity.nameView, mobileInfo.getMobile());
				activity.setTextValues(activity.passTimeView, mobileInfo.getApproveTime());
			}
		} else {
			activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), activity.context);
		}

	}

}
