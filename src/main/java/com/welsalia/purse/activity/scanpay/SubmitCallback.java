/*
 * Routes the final confirm. With a non-empty token and a card check that passes, it submits a
 * transfer for type 0 or a gateway payment for type 1. An empty token only closes the progress
 * dialog.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class SubmitCallback  implements ResultCallback {
	final ShowScanPayDialogActivity activity;
	SubmitCallback( ShowScanPayDialogActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onResult(String token) {

		if(!StringUtil.isEmpty(token)){
			if(activity.checkCardBound()) {
				if (activity.type == 0) {
					activity.submitTransfer(token);
				} else if (activity.type == 1) {
					activity.submitGatewayPayment(token);
				}
			}
		} else {
			ShowScanPayDialogActivity.closeFrameDialog();
		}
	}
}
