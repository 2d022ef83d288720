/*
 * Handles the reply to the payment-password check. It closes the waiting dialog, then on status
 * "0" opens PayQrCodeActivity and finishes the current screen; any other status shows the error
 * toast.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;

class PwdCheckCallback implements CallbackListener {

	final PwdCheckListener listener;

	PwdCheckCallback(PwdCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(Exception error) {
	}

	@Override
	public void onSuccess(String returnData) {

		OpenPayQrCodeActivity.closeFrameDialog();

		BaseBean bean = GsonParser.fromJson(returnData, BaseBean.class);

		// A reply that cannot be parsed ends here, with only the dialog closed.
		if (null == bean)
			return;

		if ("0".equals(bean.getStatus())) {
			// 进入付款码页面
			this.listener.activity.toActivity(PayQrCodeActivity.class);
			// 结束当前页面
			this.listener.activity.finish(this.listener.activity.context);
		} else {
			this.listener.activity.showToastByEcode(bean.getStatus(),
					bean.getRemark(),
					this.listener.activity.context);
		}

	}

}
