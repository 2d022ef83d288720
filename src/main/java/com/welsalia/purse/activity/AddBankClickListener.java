/*
 * Routes clicks on the add-bank screen by comparing the clicked view's id with ids looked up by
 * resource name at runtime. The Next button fills the activity's shared BankInfo and, once input
 * validates, sends it to the confirmation screen; the other buttons open selection lists on the
 * activity.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.tools.Resource;

class AddBankClickListener implements View.OnClickListener {
	final AddBankActivity activity;
	
	AddBankClickListener(AddBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddBank_Next")) {
			// The BankInfo is created once and then reused, so values set on an earlier click stay
			// on it.
			if (activity.bindBank == null) {
				activity.bindBank = new BankInfo();
			}
			// The int account type is stored as text, so 0 becomes "0".
			activity.bindBank.setTerritoryFlag(activity.accountType + "");
			if (activity.validateInput()) {
				// 1.传递参数到确认页面
				if (activity.accountType == 0) {
					// Type 0 takes the bank, address and routing values typed into edit fields,
					// trimmed; any other type uses the bank, province and city names and codes
					// held on the activity.
					activity.bindBank.setBankName(activity.bankNameEdit.getText().toString().trim());
					activity.bindBank.setBankAddress(activity.bankAddressEdit.getText().toString().trim());
					activity.bindBank.setRouterNumber(activity.routerEdit.getText().toString().trim());
					activity.bindBank.setReceiptorAddress(
							activity.toAddressEdit.getText().toString().trim());
					// 2.页面跳转
					Intent intent = new Intent(activity, AddBankSureActivity.class);
					// putExtra accepts a BankInfo only because it is Serializable or Parcelable;
					// the confirmation screen gets it under the key "bindBank".
					intent.putExtra("bindBank", activity.bindBank);
					activity.startActivity(intent);
				} else {
					activity.bindBank.setBankName(activity.bankName);
					activity.bindBank.setBankCode(activity.bankCode);
					activity.bindBank.setProvinceCode(activity.provinceCode);
					activity.bindBank.setProvinceName(activity.provinceName);
					activity.bindBank.setCityCode(activity.cityCode);
					activity.bindBank.setCityName(activity.cityName);
					
					Intent intent = new Intent(activity, AddBankSureActivity.class);
					intent.putExtra("bindBank", activity.bindBank);
					activity.startActivity(intent);
				}
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddBank_ChooseBank")) {
			activity.showQuestionList();
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddBank_Province")) {
            activity.showProvinceList();
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddBank_City")) {
            activity.showCityList();
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddBank_BankName")) {
			activity.showBankList();
		}
	}
}
