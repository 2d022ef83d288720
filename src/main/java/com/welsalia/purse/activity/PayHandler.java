/*
 * Updates the gateway pay screen from the results of its requests. Message 1002 carries the
 * balance as a ResultCode and sets the pay button and the lack-of-balance view; 1006 carries a
 * GatewayPayResult and either keeps the user on the page with an error toast or opens
 * GatewayPayResultActivity; 1005 carries an exception class name for showNetError. These codes
 * match those posted by UserInfoCallback and SubmitPayCallback.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.bean.GatewayPayResult;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;

class PayHandler extends Handler {

	final GatewayPayActivity activity;
	PayHandler(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// The frame dialog is closed for every message, before the switch.
		GatewayPayActivity.closeFrameDialog();
		switch (msg.what) {
		case 1002: {
			ResultCode resultCode = (ResultCode) msg.obj;
			// A null ResultCode changes nothing on screen.
			if (resultCode != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						resultCode.getStatus())) {
					// Only a successful status replaces balance; a failed status keeps the
					// previous balance for the checks below.
					activity.balance = resultCode.getResultValue1();
					activity.balanceView.setText(ArithUtils
							.scale(activity.balance, 2));
				} else {
					activity.showToast(activity.findErrorBycode(
							resultCode.getStatus(),
								resultCode.getRemark(), activity.context));
				}
				// Example: balance "20" and minAmount "10" enable the button, but minAmount "0"
				// greys it out and disables it even though the balance is enough.
				if (Double.parseDouble(activity.balance) < Double
						.parseDouble(activity.minAmount)
						|| "0".equals(activity.minAmount)) {
					activity.payButton
					.setBackgroundColor(Color.parseColor("#C6C6C6"));
					activity.payButton.setEnabled(false);
				} else {
					// The blue background is set only when checkInput(false) passes, but the
					// button is enabled either way.
					if (activity.checkInput(false))
						activity.payButton
							.setBackgroundResource(Resource.getResId(
									activity.context, "R.drawable.btn_blue_bg"));
					activity.payButton.setEnabled(true);
				}
				// Example: balance "5.00" and minAmount "10" show the lack-of-balance view and clear
				// balanceEnough.
				if (Double.parseDouble(activity.balance) < Double
						.parseDouble(activity.minAmount)) {
					// balanceEnough is read by PayPwdTextWatcher to decide whether to turn the
					// button blue.
					activity.balanceEnough = false;
					activity.findViewById(
							Resource.getResId(activity.context, "R.id.lack_of_blance"))
							.setVisibility(View.VISIBLE);
				} else {
					activity.findViewById(
							Resource.getResId(activity.context, "R.id.lack_of_blance"))
							.setVisibility(View.GONE);
					activity.balanceEnough = true;
				}
			}
		}
			break;
		case 1006:
			// payResult is stored on the activity even before the null check.
			activity.payResult = (GatewayPayResult) msg.obj;
			if (activity.payResult == null)
				break;
			
			GatewayPayActivity.closeFrameDialog();
			// When checkErrorInfo returns false nothing further happens here.
			if (activity.checkErrorInfo(activity.payResult.getStatus(),
					activity.payResult.getRemark())) {
				// these statuses keep the user on the pay page with an error toast
				if ("B000019".equals(activity.payResult.getStatus())
						|| "B00000".equals(activity.payResult.getStatus())
						|| "C000158".equals(activity.payResult.getStatus())
						|| "F0000003".equals(activity.payResult.getStatus())
						|| "F0000005".equals(activity.payResult.getStatus())
						|| "C000099".equals(activity.payResult.getStatus())
						|| "C000100".equals(activity.payResult.getStatus())
						|| "C00002".equals(activity.payResult.getStatus())
						|| "B000067".equals(activity.payResult.getStatus())
						|| "B000069".equals(activity.payResult.getStatus())
						|| "B000018".equals(activity.payResult.getStatus())
						|| "C00003".equals(activity.payResult.getStatus())
						|| "B000097".equals(activity.payResult.getStatus())
						|| "C000098".equals(activity.payResult.getStatus())
						|| "D0000031".equals(activity.payResult.getStatus())
						|| "D0000030".equals(activity.payResult.getStatus())
						|| "B000066".equals(activity.payResult.getStatus())) {
					activity.showToast(activity.findErrorBycode(
							activity.payResult.getStatus(),
							activity.payResult.getRemark(), activity.context));
					// Re-enables submitting so the user can try again from the same page.
					activity.updateCommitState(true);
				} else {
					// Every other status opens the result screen, which receives the whole
					// payResult.
					Intent resultIntent = new Intent(activity,
							GatewayPayResultActivity.class);
					resultIntent.putExtra("gatewayPayResult",
							activity.payResult);
					activity.startActivity(resultIntent);
				}
			}
			break;
			
			// Posted when a request throws.
			case 1005:
				// Holds the exception class name.
				String exName = (String) msg.obj;
				AppUtils.logWarn("exName=" + exName);
				activity.showNetError(exName);
				break;
		}
	}

}
