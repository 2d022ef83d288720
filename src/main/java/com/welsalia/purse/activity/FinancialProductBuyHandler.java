/*
 * Handles the purchase flow's messages for FinancialProductBuyActivity. What 293 submits the
 * purchase and 1001 stores a token. What 1003 receives the cash request result: success launches
 * payment, while failure disables the buy button, counts B00000 replies and shows a limit dialog
 * or the error. What 1005 loads agreement entries into the agreement popup, and 1002, 1004 and
 * 1006 show network errors by exception class name.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.model.InpourCash;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONArray;

class FinancialProductBuyHandler extends Handler {

	final FinancialProductBuyActivity activity;
	
	FinancialProductBuyHandler(FinancialProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Posted by FinancialProductBuyResultCallback once a token arrives while exactly one
		// request is pending.
		case 293:
			activity.submitBuy();
			break;

		case 1001:
			// Writes the same token field as the result callback, so whichever write comes last is
			// kept.
			activity.token = (String) msg.obj;
			break;

		// Unlike 1004 and 1006, this case leaves the frame dialog open.
		case 1002:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;

		case 1003:
			activity.cashInfo = (InpourCash) msg.obj;
			if (activity.cashInfo != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						activity.cashInfo.getResultCode().getStatus())) {
					activity.launchPayment();
					FinancialProductBuyActivity.closeFrameDialog();
				} else if (!ResultCode2.SUCCESS.getCode().equals(
						activity.cashInfo.getResultCode().getStatus())) {
					// Any failure greys and disables the button. setEnabled is separate from the
					// clickable flag that the check listener and text watcher toggle, so ticking
					// the box or typing does not re-enable it.
					activity.buyButton.setBackgroundColor(Color
							.parseColor("#C6C6C6"));
					activity.buyButton.setEnabled(false);

					// B00000 replies are counted. After the first one the count is 1, the frame
					// dialog stays open and control reaches showConfirmDialog. When the count
					// reaches 2, the dialog closes, the error is shown and the break skips
					// showConfirmDialog.
					if ("B00000".equals(activity.cashInfo.getResultCode().getStatus())) {
						activity.pendingRequests++;
						if ((activity.pendingRequests) >= 2) {
							FinancialProductBuyActivity.closeFrameDialog();
							activity.showErrorCode(
									activity.cashInfo.getResultCode(),
									activity.context);
							break;
						}
					} else {
						// Any other failure resets the counter, so a later B00000 reply starts
						// counting again.
						activity.pendingRequests = 0;
						FinancialProductBuyActivity.closeFrameDialog();
						// Either limit status shows a dialog whose text is the
						// addcash_single_limit format filled with the minimum and maximum amounts,
						// under an empty title.
						if (ResultCode2.INPOUR_MONEY_NOT_GT_MAX_LIMIT.getCode()
								.equals(
										activity.cashInfo.getResultCode()
												.getStatus())
								|| ResultCode2.INPOUR_MONEY_NOT_LT_MIN_LIMIT
										.getCode().equals(
												activity.cashInfo
														.getResultCode()
														.getStatus())) {
							View.OnClickListener handler = new FinancialProductBuyDialogDismissListener(this);
							String minAmount = activity.cashInfo
									.getMinLimitAmount();
							String maxAmount = activity.cashInfo
									.getMaxLimitAmount();
							String amount = activity
									.getResources()
									.getString(
											Resource.getResId(
													activity.context,
													"R.string.addcash_single_limit"));
							String content = String.format(amount, minAmount,
									maxAmount);
							String title = "";
							String btn = activity
									.getResources()
									.getString(
											Resource.getResId(
													activity.context,
													"R.string.app_sure"));
							// The dialog is kept on the activity so
							// FinancialProductBuyDialogDismissListener can dismiss it.
							activity.dialog = activity.showDialog(
									activity, content, title, btn, handler, true);
						} else {
							activity.showErrorCode(
									activity.cashInfo.getResultCode(),
									activity.context);
						}
					}
					// Reached by every failure except the second counted B00000 reply, which
					// breaks out above.
					activity.showConfirmDialog(true);
				}
			}
			break;

		case 1004:
			FinancialProductBuyActivity.closeFrameDialog();
			String exName2 = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName2);
			activity.showNetError(exName2);
			break;

		case 1005:// 查询理财协议参数
			FinancialProductBuyActivity.closeFrameDialog();
			ResultCode code = (ResultCode) msg.obj;
			if (code != null) {
				if (ResultCode2.SUCCESS.getCode().equals(code.getStatus())) {
					// An empty first result value, or a parsed list with no entries, leaves the
					// agreement popup uninitialised.
					if (!StringUtil.isEmpty(code.getResultValue1())) {
						JSONArray jsonArray = JsonUtils.parseJsonArray(code
								.getResultValue1());
						activity.helpList = FinancialHelp
								.parseJsonToProtocol(jsonArray);
						if (activity.helpList != null
								&& activity.helpList.size() > 0) {

							activity.initAgreementPopup(activity.helpList);

						}
					}
				} else {
					activity.showErrorCode(code, activity.context);
				}
			}
			break;

		case 1006:
			FinancialProductBuyActivity.closeFrameDialog();
			String exNam = (String) msg.obj;
			AppUtils.logWarn("exName=" + exNam);
			activity.showNetError(exNam);
			break;
		}

	}

}
