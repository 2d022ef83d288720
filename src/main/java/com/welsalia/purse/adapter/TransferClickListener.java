/*
 * Handles a tap on one row of TransferListAdapter. It first blocks common users from bank-card
 * payouts, then stores the row's Transfer in AppState and branches on pay type. The "0" path
 * finishes the current screen. The "1" path copies the account fields into AppState's cash info
 * and starts the foreign or domestic bank screen. Each disabled feature shows a dialog and
 * returns.
 */
package com.welsalia.purse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferBankActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferForeignNextActivity;
import com.welsalia.purse.bean.Transfer;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;

/**
 * The adapter's context must be both a BaseActivity and an Activity, since onClick casts it to
 * each.
 */
class TransferClickListener implements View.OnClickListener {
	final TransferListAdapter adapter;
	private final Transfer transfer;

	TransferClickListener(TransferListAdapter adapter, Transfer transfer) {
		this.adapter = adapter;
		this.transfer = transfer;
	}

	@Override
	public void onClick(View view) {
		// 普通用户不能使用银行卡出款
		if (((BaseActivity) adapter.context).isCommonUser()
				&& "1".equals(transfer.getPayType())) {
			// This early return comes before AppState.setTransfer, so a blocked tap leaves the
			// stored transfer unchanged.
			CommonHelper.showToast(
					CommonHelper.getAppString("R.string.EnterShHint"),
					adapter.context);
			return;
		}

		Intent it;

		it = new Intent();
		// Stored before the feature checks below, so even when a not-supported dialog returns
		// early, AppState already holds this transfer.
		AppState.setTransfer(transfer);

		// This branch never reaches the startActivity at the end: it marks the result OK and
		// closes the current activity, returning control to the previous screen.
		if ("0".equals(transfer.getPayType())) {
			if (!NewTransferActivity.isWalletTxnEnabled()) {
				CommonHelper.showConfirmDialog(adapter.context,
						CommonHelper.getAppString("R.string.notsupport1"),
						CommonHelper.getAppString("R.string.app_sure"), null,
						null, null, "#467CD4");
				return;
			}
			// 提供当前是出款类型
			AppState.setPayCount(0);
			it.setClass(adapter.context, NewTransferActivity.class);

			((Activity) adapter.context).setResult(Activity.RESULT_OK);
			((Activity) adapter.context).finish();
			return;
		}
		// 银行卡出款
		else if ("1".equals(transfer.getPayType())) {
			// The foreign branch below is taken only when getIsForeign() is exactly "0"; any other
			// value, null included, goes to the domestic branch.
			if (!NewTransferActivity.isBankTxnEnabled()) {
				CommonHelper.showConfirmDialog(adapter.context,
						CommonHelper.getAppString("R.string.notsupport"),
						CommonHelper.getAppString("R.string.app_sure"), null,
						null, null, "#467CD4");
				return;
			}
			// 境外出款
			if ("0".equals(transfer.getIsForeign())) {
				// The foreign path goes ahead only when getSupportForeign() returns exactly 1.
				if (AppState.getSupportForeign() != 1) {
					CommonHelper.showConfirmDialog(adapter.context,
							CommonHelper.getAppString("R.string.notsupport2"),
							CommonHelper.getAppString("R.string.app_sure"),
							null, null, null, "#467CD4");
					return;
				}
				// 提供当前是出款类型
				AppState.setPayCount(2);
				// 设置 IsForeign 值
				AppState.getCashInfo().setIsForeign(transfer.getIsForeign());
				// 设置 BankCode 值
				AppState.getCashInfo().setBankCode(transfer.getBankCode());
				// 设置 BankName 值
				AppState.getCashInfo().setBankName(transfer.getBankName());
				// 设置 OpenAccBankAddress 值
				AppState.getCashInfo().setOpenAccBankAddress(
						transfer.getOpenAccBankAddress());
				// 设置 SwiftCode 值
				AppState.getCashInfo().setSwiftCode(transfer.getSwiftCode());
				// 设置 BankAccName 值
				AppState.getCashInfo()
						.setBankAccName(transfer.getBankAccName());
				// 设置 BankAccNo 值
				AppState.getCashInfo().setBankAccNo(transfer.getBankAccNo2());
				// 设置 ReceiverAddress 值
				AppState.getCashInfo().setReceiverAddress(
						transfer.getReceiverAddress());
				// 设置 ReceiverPhone 值
				AppState.getCashInfo().setReceiverPhone(
						transfer.getReceiverPhone());
				// Both bank branches copy getBankAccNo2() into cash info, not the getBankAccNo()
				// that TransferListAdapter shows in the row.
				it.setClass(adapter.context, NewTransferForeignNextActivity.class);
			}

			// 境内银行卡出款
			else {
				// 提供当前是出款类型
				AppState.setPayCount(1);
				// 设置 Name 值
				AppState.getCashInfo().setBankAccName(
						transfer.getBankAccName());
				// 设置 AccNo 值
				AppState.getCashInfo().setBankAccNo(
						transfer.getBankAccNo2());
				// 设置 BankCode 值
				AppState.getCashInfo().setBankCode(transfer.getBankCode());
				// 设置 BankName 值
				AppState.getCashInfo().setBankName(transfer.getBankName());
				// 设置ProvinceCode 值
				AppState.getCashInfo().setProvinceCode(
						transfer.getProvinceCode());
				// 设置 CityCode 值
				AppState.getCashInfo().setCityCode(transfer.getCityCode());

				// The three paths record pay counts 0 (pay type "0"), 2 (foreign) and 1 (domestic)
				// in AppState.
				it.setClass(adapter.context, NewTransferBankActivity.class);
			}
		}

		// The extra names the launching screen for the target activity; both bank paths reach here
		// with cash info already filled.
		it.putExtra("fromWhere", "NewTransferListAdapter");
		adapter.context.startActivity(it);

	}

}
