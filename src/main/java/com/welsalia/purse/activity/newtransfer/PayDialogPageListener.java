/*
 * Keeps the pay dialog's header in step with its ViewPager. Every selected index is stored in
 * currentItem. Pages 0, 1 and 2 also set the title text and the cancel-button icon, while other
 * indices only update currentItem. The scroll callbacks do nothing.
 */
package com.welsalia.purse.activity.newtransfer;

import android.support.v4.view.ViewPager;

/**
 * 支付对话框页面切换监听器
 *
 */
public class PayDialogPageListener implements ViewPager.OnPageChangeListener {
	
	final NewTransferPayDialog dialog;

	public PayDialogPageListener(NewTransferPayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		dialog.currentItem = position;
		switch (position) {
		case 0:
			dialog.setTextValues(dialog.dialogTitle,
					dialog.getString("R.string.payinfo"));
			// Page 0 uses icon4, while pages 1 and 2 share icon5.
			dialog.cancelButton
					.setImageResource(com.welsalia.purse.R.drawable.transaction_password_icon4);
			break;
		case 1:
			dialog.setTextValues(dialog.dialogTitle,
					dialog.getString("R.string.payPwd"));
			dialog.cancelButton
					.setImageResource(com.welsalia.purse.R.drawable.transaction_password_icon5);
			break;
		case 2:
			dialog.setTextValues(dialog.dialogTitle,
					dialog.getString("R.string.choosePayStyle"));
			dialog.cancelButton
					.setImageResource(com.welsalia.purse.R.drawable.transaction_password_icon5);
			break;
		default:
			break;
		}
	}
}
