/*
 * Handles a link response for IndexFragment. It reads status and remark from the raw JSON. On
 * status "0" CommonHelper decrypts the data content, and its "t" field is opened as a URL with a
 * VIEW intent; other statuses go to showMessageResult.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.net.Uri;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TradeLinkCallback implements CallbackListener {

	final IndexFragment activity;

	TradeLinkCallback(IndexFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) throws JSONException {
		// 解析链接
		JSONObject object  = new JSONObject(result);
		BaseBean baseBean = new BaseBean();
		baseBean.setRemark(JsonUtils.getString(object, "remark"));
		baseBean.setStatus(JsonUtils.getString(object, "status"));
		if ("0".equals(baseBean.getStatus())) {
			String dataContent = CommonHelper.decryptDataContent(result);
			JSONObject returnObject = new JSONObject(dataContent);
			String tempUrl = JsonUtils.getString(returnObject, "t");
			// 成功跳转
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(tempUrl));
			activity.startActivity(intent);
		} else {
			// 应该显示不同的提示信息
			CommonHelper.showMessageResult(baseBean.getStatus(), baseBean.getRemark(),
					activity.context);
		}
	}

	@Override
	public void onError(Exception ex) {
	}
}
