package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.GsonParser;

class EnablePaymentCallback implements CallbackListener {

	final EnablePaymentListener listener;

	EnablePaymentCallback(EnablePaymentListener l) {
		this.listener = l;
	}

	@Override
	public void onError(Exception error) {
		// empty
	}

	@Override
	public void onSuccess(String returnData) {

		BaseBean bject = GsonParser.fromJson(returnData, BaseBean.class);
		if (null != bject) {
			if ("0".equals(bject.getStatus())) // 设置成功
			{
				CommonHelper.getInstance().startMainActivity(this.listener.activity.context);
			} else {

				this.listener.activity.showToastByEcode(bject.getStatus(),
						bject.getRemark(),
						this.listener.activity.context);
			}
		}

		PayQrCodeActivity.closeFrameDialog();// 关闭等待框

	}

}
