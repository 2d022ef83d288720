/*
 * Handles the reply to the enable-payment-code request. It parses the reply into a BaseBean, opens
 * the main screen on status "0" and otherwise shows the error toast for the status, then closes
 * the waiting dialog.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.GsonParser;

class EnablePaymentCallback implements CallbackListener {

	final EnablePaymentListener listener;

	EnablePaymentCallback(EnablePaymentListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
		// empty
	}

	@Override
	public void onSuccess(String returnData) {

		BaseBean bean = GsonParser.fromJson(returnData, BaseBean.class);
		if (null != bean) {
			if ("0".equals(bean.getStatus())) // 设置成功
			{
				CommonHelper.getInstance().startMainActivity(this.listener.activity.context);
			} else {

				this.listener.activity.showToastByEcode(bean.getStatus(),
						bean.getRemark(),
						this.listener.activity.context);
			}
		}

		// Runs whether or not the reply parsed, so the waiting dialog is closed even when bean is
		// null.
		PayQrCodeActivity.closeFrameDialog();// 关闭等待框

	}

}
