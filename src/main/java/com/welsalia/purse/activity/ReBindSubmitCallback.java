/*
 * Handles the reply to the rebind submit. A status of "0" returns RESULT_OK to the caller and
 * closes the screen; any other status shows an error toast.
 */
package com.welsalia.purse.activity;

import android.app.Activity;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReBindSubmitCallback implements CallbackListener {

	final ReBindSubmitListener parent;

	ReBindSubmitCallback(ReBindSubmitListener reBindSubmitListener) {
		parent = reBindSubmitListener;
	}

	@Override
	public void onError(Exception e) {
		// A failed request only closes the progress dialog and leaves the form as it was.
		ReBindCardActivity.closeFrameDialog();
	}

	@Override
	public void onSuccess(String val) throws JSONException {
		// The dialog is closed before parsing, so a JSONException thrown below still leaves no
		// dialog open.
		ReBindCardActivity.closeFrameDialog();
		JSONObject obj = new JSONObject(val);
		BaseBean baseBean = new BaseBean();
		baseBean.setRemark(JsonUtils.getString(obj, "remark"));
		baseBean.setStatus(JsonUtils.getString(obj, "status"));
		if ("0".equals(baseBean.getStatus())) {
			parent.activity.setResult(Activity.RESULT_OK);
			parent.activity.finish();
		} else {
			parent.activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), parent.activity.context);
		}

	}

}
