/*
 * Handles the reply to the pay request that ValidateTokenListener sends. Statuses "0" and "2"
 * decrypt dataContent and open PayResultActivity with the merchant and trade fields plus status
 * and remark. Status "1" opens it with status and remark only. Any other status shows the error
 * toast and leaves the validation screen open.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentPayCallback implements CallbackListener
{
	
	final ValidateTokenListener listener;
	
	PaymentPayCallback(ValidateTokenListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onError(Exception error)
	{
		// empty
	}

	@Override
	public void onSuccess(String returnData) throws JSONException
	{

		// Closed first, so the waiting dialog from submitValidate goes away for every status, even
		// when the JSON parse below throws.
		PayValidateActivity.closeFrameDialog();

		JSONObject jsonObject = new JSONObject(returnData);

		BaseBean bean = new BaseBean();
		bean.setStatus(JsonUtils.getString(jsonObject, "status"));
		bean.setRemark(JsonUtils.getString(jsonObject, "remark"));

		if ("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()))
		{
			// 友盟统计事件
			if (!AppFlags.isRefreshing)
			{
				// The analytics event is recorded only while AppFlags.isRefreshing is false.
				MobclickAgent.onEvent(this.listener.activity.Context, "payment", "付款码支付");
			}
			
			// 解密报文
			String decryptData = CryptoUtils.desDecrypt(JsonUtils.getString(jsonObject, "dataContent"),
					RsaUtils.decrypt(listener.activity.application.getUserInfo().getdKey()));
			JLog.i(decryptData);
			// The key comes from RsaUtils.decrypt applied to the user's dKey; each field is read
			// with JsonUtils.getString and forwarded exactly as read.
			JSONObject decJsonObject = new JSONObject(decryptData);

			String merchantId = JsonUtils.getString(decJsonObject, "merchantId");
			String merchantName = JsonUtils.getString(decJsonObject, "merchantName");
			String payType = JsonUtils.getString(decJsonObject, "payType");
			String tradeDate = JsonUtils.getString(decJsonObject, "tradeDate");
			String amount = JsonUtils.getString(decJsonObject, "amount");
			String fee = JsonUtils.getString(decJsonObject, "fee");
			String tradeNo = JsonUtils.getString(decJsonObject, "tradeNo");
			String subject = JsonUtils.getString(decJsonObject, "subject");
			
			// The eight fields plus status and remark all go as string extras, so
			// PayResultActivity can tell "0" from "2" only by the status extra.
			Intent intent = new Intent(listener.activity, PayResultActivity.class);
			intent.putExtra("merchantId", merchantId);
			intent.putExtra("merchantName", merchantName);
			intent.putExtra("payType", payType);
			intent.putExtra("tradeDate", tradeDate);
			intent.putExtra("amount", amount );
			intent.putExtra("fee", fee);
			intent.putExtra("tradeNo", tradeNo);
			intent.putExtra("subject", subject);
			intent.putExtra("status", bean.getStatus());
			intent.putExtra("remark", bean.getRemark());
			listener.activity.startActivity(intent);
			// Finishing right after starting the result screen removes the validation screen, so
			// Back from the result does not return to it.
			listener.activity.finish();
		}
		else if ("1".equals(bean.getStatus()))
		{
			// For status "1" nothing is decrypted, and the result screen receives only status and
			// remark.
			Intent intent = new Intent(listener.activity, PayResultActivity.class);
			intent.putExtra("status", bean.getStatus());
			intent.putExtra("remark", bean.getRemark());
			listener.activity.startActivity(intent);
			listener.activity.finish();
		}
		else 
		{
			// Keeps the screen open so the user can correct the input and submit again.
			listener.activity.showToastByEcode(bean.getStatus(),bean.getRemark(), listener.activity.Context);
		}
	}

	
	
}
