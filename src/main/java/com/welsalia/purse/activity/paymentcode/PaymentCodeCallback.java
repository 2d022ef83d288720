/*
 * Handles the reply to the payment-code request. It reads status and remark; on status "0" it
 * decrypts dataContent, takes codeUrl and shows it as a QR image in the activity, then calls the
 * activity's requestPayCode. Status "C00003" shows a fixed string resource, and any other status
 * shows the error toast for its code.
 */
package com.welsalia.purse.activity.paymentcode;

import android.graphics.Bitmap;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentCodeCallback implements CallbackListener
{
	
	final PaymentCodeListener listener;
	
	PaymentCodeCallback(PaymentCodeListener listener)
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
		// A reply that is not JSON throws JSONException to the caller before any UI is touched.
		JSONObject jsonObject = new JSONObject(resultContent);
		BaseBean bean = new BaseBean();
		bean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		bean.setStatus(JsonUtils.getString(jsonObject, "status"));
		
		// 获取成功
		if ("0".equals(bean.getStatus())) 
		{
			// 解密报文
			String decryptData = CryptoUtils.desDecrypt(JsonUtils.getString(jsonObject, "dataContent"), RsaUtils
					.decrypt(this.listener.activity.application.getUserInfo().getdKey()));
			// dataContent is decrypted with CryptoUtils.desDecrypt using the key that
			// RsaUtils.decrypt yields from the user's dKey, and the decrypted text must itself be
			// JSON.
			JSONObject jsonData = new JSONObject(decryptData);
			
			String codeUrl = JsonUtils.getString(jsonData, "codeUrl");
			
			// 展示二维码
			this.listener.activity.qrHelper.displayImage(codeUrl,
					this.listener.activity.qrcodeImage,
					false,
					AppUtils.dp2px(this.listener.activity, 150),
					AppUtils.dp2px(this.listener.activity, 150));

			// qrHelper first loads the image from codeUrl at 150 dp square; then a bitmap drawn
			// locally from the same string with the logo replaces it. If encoding throws
			// WriterException, only the stack trace is printed and requestPayCode is not reached.
			try {
				Bitmap bitmap = this.listener.activity.createQrBitmap(codeUrl, this.listener.activity.logoBitmap,
						BarcodeFormat.QR_CODE);
				this.listener.activity.qrcodeImage.setImageBitmap(bitmap);
				
				this.listener.activity.requestPayCode();
				
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		else if("C00003".equals(bean.getStatus()))
		{
			this.listener.activity.showToast(this.listener.activity.getString("R.string.not_refresh_again"));
		}
		else 
		{
			this.listener.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.listener.activity.context);
		}
		
	}
	
	
}
