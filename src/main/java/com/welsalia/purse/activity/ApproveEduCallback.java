/*
 * Handles the server reply for education approval details on the real-name info screen. It reads
 * the status and remark, decrypts the payload when the status is "0", and fills the screen's text
 * views from it. Any other status is shown as a toast through the activity's error-code lookup.
 * Request errors are ignored.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.bean.ApproveEduInfo;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ApproveEduCallback implements CallbackListener {

	final RealNameAuthInfoActivity activity;

	ApproveEduCallback(RealNameAuthInfoActivity realNameAuthInfoActivity) {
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
			// The payload is DES-decrypted with a key that is first RSA-decrypted from the user's
			// stored dKey, so this relies on the user info held by the application.
			String json = CryptoUtils.desDecrypt(dataContent, RsaUtils.decrypt(activity.application.getUserInfo().getdKey()));
			ApproveEduInfo eduInfo = JsonParser2.parseJson(json, ApproveEduInfo.class);
			// If the payload does not parse, the views keep their current text.
			if (eduInfo != null) {
				activity.setTextValues(activity.nameView, eduInfo.getRealName());
				activity.setTextValues(activity.idView, eduInfo.getIdNum());
				activity.setTextValues(activity.graduationTimeView, eduInfo.getGraduatedTime());
				activity.setTextValues(activity.passTimeView, eduInfo.getApproveTime());
				// The graduated school is written into bankNoView.
				activity.setTextValues(activity.bankNoView, eduInfo.getGraduatedSchool());

			}
		} else {
			activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), activity.context);
		}

	}

}
