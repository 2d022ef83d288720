/*
 * Applies the foreign-transfer screen's network results on the handler's thread, keyed by message
 * code. 1000, 1002 and 1004 deliver charge limits, exchange rates and the balance value, while
 * 1001, 1003, 1005 and 1007 close the dialog, 1001 also showing a network error. 259 re-runs
 * submission after a token arrives, and 1006 either opens the confirmation screen with the
 * returned requestId or handles the rejection.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.List;

class TransferForeignNextHandler extends Handler {
	
	final TransferForeignNextActivity activity;
	
	TransferForeignNextHandler(TransferForeignNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			activity.chargeInfo = (ChargeInfo) msg.obj;

			if (activity.chargeInfo != null) {
				if (!ResultCode2.SUCCESS.getCode().equals(
						activity.chargeInfo.getCode().getStatus())) {
					activity.showErrorCode(activity.chargeInfo.getCode(), activity.context);
				} else {
					String moneyStr = null;
					String markStr = activity.getResources().getString(Resource.getResId(activity.context, "R.string.transferforeign_once_money"));
					// The remark string is filled with the minimum amount, maximum amount and
					// remaining daily count, in that order.
					moneyStr = String.format(markStr,
							activity.chargeInfo.getMinMoney(), activity.chargeInfo.getMaxMoney(),
							activity.chargeInfo.getDayRemainCount());
					activity.remarkMoneyView.setText(moneyStr);
					activity.applyChargeMethods();
				}
			}

			break;
		case 1001:
			TransferForeignNextActivity.closeFrameDialog();
			String exName1 = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName1);
			activity.showNetError(exName1);

			break;
		case 1002:
			activity.exchanges = (List<Exchange>) msg.obj;
			if (activity.exchanges != null && activity.exchanges.size() > 0) {
				// The first exchange becomes the default currency; rate and unit are stored as
				// doubles for the amount listeners.
				activity.selectedExchange = activity.exchanges.get(0);
				if (activity.selectedExchange != null) {
					activity.selectedCurrencyName = activity.selectedExchange.getExCurrenCyName();
					activity.exchangeRate = Double.valueOf(activity.selectedExchange.getRate());
					activity.exchangeUnit = Double.valueOf(activity.selectedExchange.getUnit());
					// For unit "100", name "USD" and rate 650 the button reads "USD
					// (100USD=650.0" plus the app_money_type string and ")", the rate printing as
					// a double.
					activity.moneyTypeButton.setText(activity.selectedCurrencyName + "    "
									+ "(" + activity.selectedExchange.getUnit()
									+ activity.selectedCurrencyName + "=" + activity.exchangeRate
									+ activity.getResources().getString(Resource.getResId(activity.context, "R.string.app_money_type")) + ")");
				}
			}

			break;
		case 1003:
			TransferForeignNextActivity.closeFrameDialog();
			break;
		case 1004:
			ResultCode resultCode = (ResultCode) msg.obj;
			if (resultCode != null) {
				if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
					activity.dayMaxMoney = resultCode.getResultValue1();
					activity.hasMoneyView.setText(activity.dayMaxMoney);
				}
			}

			break;
		case 1005:
			TransferForeignNextActivity.closeFrameDialog();
			break;
		case 259:
			activity.submitTransfer();
			break;
		case 1006:
			TransferForeignNextActivity.closeFrameDialog();
			ResultCode resultCode2 = (ResultCode) msg.obj;
			if (resultCode2 != null) {
				if (ResultCode2.SUCCESS.getCode().equals(resultCode2.getStatus())) {
					TransferForeignNextActivity.closeFrameDialog();
					// A success without a requestId shows a transfer-exception toast, and the
					// return also skips the exchangeCount check at the end.
					if (StringUtil.isEmpty(resultCode2.getResultValue1())) {

						activity.showToast((activity.getResources().getString(Resource.getResId(activity.context, "R.string.transfer_exception"))));

						return;
					}
					Intent intent = new Intent(activity, TransferBankSureActivity.class);
					intent.putExtra("cashInfo", activity.cashInfo);
					intent.putExtra("exCurrenCyName",
							activity.selectedCurrencyName);
					intent.putExtra("requestId", resultCode2.getResultValue1());
					activity.startActivity(intent);
				} else {
					activity.commitButton.setBackgroundColor(Color.parseColor("#C6C6C6"));
					activity.commitButton.setEnabled(false);

					// For B00000 the first rejection only raises submitState to 1 and reaches
					// setCommitLoading with no message shown; a second one shows the error and
					// breaks before setCommitLoading.
					if ("B00000".equals(resultCode2.getStatus())) {
						activity.submitState++;

						if (activity.submitState > 1) {
							TransferForeignNextActivity.closeFrameDialog();
							activity.showToastByEcode(resultCode2.getStatus(), resultCode2.getRemark(), activity.context);
							break;
						}
					} else {
						TransferForeignNextActivity.closeFrameDialog();
						// Any other error resets submitState so a later B00000 counts from zero
						// again.
						activity.submitState = 0;

						activity.showErrorCode(resultCode2, activity.context);
					}
						
					activity.setCommitLoading(true);
				}
			}

			break;
		case 1007:
			TransferForeignNextActivity.closeFrameDialog();
			break;
			
		case 1008:
			// 1008 stores a token directly, and 1009 shows a network error without closing the
			// dialog.
			activity.token = (String) msg.obj;
			break;
		case 1009:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);

			break;
		default:
			break;
		}
		
		// The three loading callbacks each increment exchangeCount on success, so the dialog
		// closes and the count resets when their third response has been handled.
		if (activity.exchangeCount == 3) {
			TransferForeignNextActivity.closeFrameDialog();
			activity.exchangeCount = 0;
		}
	}
	
}
