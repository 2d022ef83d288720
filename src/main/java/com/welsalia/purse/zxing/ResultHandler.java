/*
 * Handles CaptureActivity's network results, with one case per message code posted by the
 * callbacks. The bus flow is a chain: a 1004 bus info success requests the account, and a 1002
 * account success requests the rule. A 1000 rule success then opens ScanBusPayActivity once all
 * three ready flags are set. Code 1005 opens ScanPayActivity for a gateway order, and 1003 reports
 * a network exception. Any non-success status shows an error dialog built from the status and
 * remark.
 */
package com.welsalia.purse.zxing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.activity.scanpay.ScanBusPayActivity;
import com.welsalia.purse.activity.scanpay.ScanPayActivity;
import com.welsalia.purse.bean.BusQrcodeInfo;
import com.welsalia.purse.bean.BusQrcodeRule;
import com.welsalia.purse.bean.GatewayInfo;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class ResultHandler extends Handler {

	final CaptureActivity activity;

	ResultHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1002:
			ResultCode resultCode = (ResultCode) msg.obj;
			// A null parse result skips straight to the final check with no other effect.
			if (resultCode != null) {
				if (ResultCode2.SUCCESS.getCode()
						.equals(resultCode.getStatus())) {
					// resultValue1 becomes userAccount, which is later passed to
					// ScanBusPayActivity.
					activity.userAccount = resultCode.getResultValue1();
					activity.accountReady = true;
					activity.fetchBusQrcodeRule();
				} else {
					activity.accountReady = false;
					CaptureActivity.closeFrameDialog();
					activity.showErrorDialog(activity
							.findErrorBycode(resultCode.getStatus(),
									resultCode.getRemark(), activity.context));
				}
			}
			break;

		case 1004:
			activity.busQrcodeInfo = (BusQrcodeInfo) msg.obj;
			if (activity.busQrcodeInfo != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						activity.busQrcodeInfo.getStatus())) {
					// The merchantId from the reply replaces the one parsed from the scanned text,
					// and fetchBusQrcodeRule later sends this value.
					activity.merchantId = activity.busQrcodeInfo
							.getMerchantId();
					activity.busInfoReady = true;
					activity.fetchUserAccountInfo();
				} else {
					activity.busInfoReady = false;
					activity.showErrorDialog(activity.findErrorBycode(
							activity.busQrcodeInfo.getStatus(),
							activity.busQrcodeInfo.getRemark(), activity.context));
					CaptureActivity.closeFrameDialog();
				}
			}
			break;

		case 1000:
			// The loading dialog closes as soon as the rule reply arrives, whatever its status.
			CaptureActivity.closeFrameDialog();
			activity.busQrcodeRule = (BusQrcodeRule) msg.obj;
			if (activity.busQrcodeRule != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						activity.busQrcodeRule.getStatus())) {
					activity.ruleReady = true;
					// ruleReady was just set, so this test really needs the other two flags; if
					// either is false, the activity stays on screen without a dialog.
					if (activity.ruleReady && activity.busInfoReady
							&& activity.accountReady) {
						Intent intent = new Intent(activity,
								ScanBusPayActivity.class);
						intent.putExtra("busInfo", activity.busQrcodeInfo);
						intent.putExtra("busRule", activity.busQrcodeRule);
						intent.putExtra("userAccount", activity.userAccount);
						activity.startActivity(intent);
						activity.finish();
					}
				} else {
					activity.showErrorDialog(activity.findErrorBycode(
							activity.busQrcodeRule.getStatus(),
							activity.busQrcodeRule.getRemark(), activity.context));
				}
			}
			break;

		case 1005:
			CaptureActivity.closeFrameDialog();
			GatewayInfo gatewayInfo = (GatewayInfo) msg.obj;
			if (gatewayInfo != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						gatewayInfo.getStatus())) {
					Intent intent = new Intent(activity,
							ScanPayActivity.class);
					intent.putExtra("gatewayInfo", gatewayInfo);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.showErrorDialog(activity.findErrorBycode(
							gatewayInfo.getStatus(),
							gatewayInfo.getRemark(), activity.context));
				}
			}
			break;

		case 1003:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			// showNetError1 turns the exception class name into the message shown.
			activity.showErrorDialog(activity.showNetError1(exName));
			CaptureActivity.closeFrameDialog();
			break;

		default:
			break;
		}
		// Runs after every message. When four steps were counted and none of the three flags is
		// set, requestCount resets to 0, a system busy error is shown and the loading dialog
		// closes.
		if (activity.requestCount == 4 && !activity.busInfoReady
				&& !activity.accountReady && !activity.ruleReady) {
			activity.requestCount = 0;
			activity.showErrorDialog(activity
					.getResources()
					.getString(
							Resource.getResId(activity.context,
									"R.string.system_busy")));
			CaptureActivity.closeFrameDialog();
		}
	}
}
