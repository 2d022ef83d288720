/*
 * Receives the messages posted by SetBankWithdrawCallback and updates the bank screen. Code 1000
 * carries the card list and shows the first card. Code 1001 carries an exception class name and
 * shows a network error. Both cases close the loading dialog first.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.tools.Resource;

import java.util.List;

class SetBankHandler extends Handler {
	final SetBankActivity activity;

	SetBankHandler(SetBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			SetBankActivity.closeFrameDialog();
			// The sender puts a list of BankInfo here; a null or empty list takes the branch that
			// hides the content and shows the add card hint.
			activity.bankList = (List<BankInfo>) msg.obj;
			if (activity.bankList != null && activity.bankList.size() > 0) {
				activity.selectedBank = activity.bankList.get(0);
				if (activity.selectedBank != null) {
					// 默认显示提现的第一张银行卡
					String bankNoText;
					activity.bankNameView.setText(activity.selectedBank
							.getBankName());
					bankNoText = activity
							.getResources()
							.getString(
									Resource.getResId(activity.context,
											"R.string.getcash_bankno"));
					// The resource text is a format pattern, filled with the result of lastFour on
					// the card number.
					bankNoText = String.format(bankNoText,
							activity.lastFour(activity.selectedBank.getCardNo()));
					activity.bankNoView.setText(bankNoText);

					activity.loadBankLogo(activity.selectedBank.getBankCode(),
							activity.bankIconView);
					activity.contentLayout.setVisibility(View.VISIBLE);
				}

			} else {
				activity.contentLayout.setVisibility(View.GONE);
				activity.remarkView.setText(activity.getResources()
						.getString(
								Resource.getResId(activity.context,
										"R.string.no_setbank_btn_add")));
			}
			break;
		case 1001:
			SetBankActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			activity.showNetError(exName);
			break;
		default:
			break;
		}
	}
}
