/*
 * Handles the server's reply to saving the member's reserved information, after parsing its status
 * and remark.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReserveInfoCallback implements CallbackListener {
	final ReserveInfoTokenListener listener;

	ReserveInfoCallback(ReserveInfoTokenListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String msg) throws JSONException {
		JSONObject responseObject = new JSONObject(msg);
		BaseBean baseBean = new BaseBean();
		baseBean.setStatus(JsonUtils.getString(responseObject, "status"));
		baseBean.setRemark(JsonUtils.getString(responseObject, "remark"));

		// Status "0" shows a dialog with one button, handled by ReserveInfoDialogClickListener.
		// The dialog is kept in activity.dialog so that listener can dismiss it. Other statuses
		// show a toast for the code and remark, and request errors are dropped.
		if ("0".equals(baseBean.getStatus())) {
			listener.activity.dialog = listener.activity.showDialog(listener.activity.context, listener.activity.getString("R.string.reserved_info_success"), null,
					listener.activity.getString("R.string.app_sure"), new ReserveInfoDialogClickListener(this), false);

		} else {
			listener.activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), listener.activity.context);
		}
	}

	@Override
	public void onError(Exception e) {
	}
}
