/*
 * Turns the results of three background loads on the bank-binding screen into state on
 * AddBankActivity: the bank list, the province list and the city list. Each success message
 * carries the parsed list. Its first entry becomes the preselected code and name and is shown on
 * its button, and a chosen province at once starts loading that province's cities. Failure
 * messages close the progress dialog, and for banks and provinces they also report the exception's
 * class name. After every message the shared cityLoadState counter is checked, and the progress
 * dialog closes when it equals 2.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.tools.Resource;

import java.util.List;

class AddBankHandler extends Handler {

	final AddBankActivity activity;

	AddBankHandler(AddBankActivity addbankActivity) {
		this.activity = addbankActivity;
	}

	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// bankList
		case 10003:
			// The list is stored even when it is null or empty, so any later read of bankList must
			// allow for both.
			activity.bankList = (List<BankInfo>) msg.obj;
			if (activity.bankList != null
					&& activity.bankList.size() != 0) {
				BankInfo bankInfo = activity.bankList.get(0);
				if (bankInfo != null) {
					activity.bankCode = bankInfo.getBankCode();
					activity.bankName = bankInfo.getBankName();
					activity.bankNameButton.setText(activity.bankName);
				}
			} else {
				// 处理返回错误
				activity.showErrorCode(BankInfo.getCode(),activity.context);
			}
			break;

		case 10004:
			// 支持银行列表加载失败
			AddBankActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			activity.showNetError(exName);
			break;

		// provinceList
		case 1005:
			// On a null or empty list nothing is selected: provinceCode keeps its previous value
			// and the button falls back to the generic province label.
			activity.provinceList = (List<ProvinceCity>) msg.obj;
			if (activity.provinceList != null
					&& activity.provinceList.size() != 0) {
				ProvinceCity provinceCity = activity.provinceList
						.get(0);
				if (provinceCity != null) {
					activity.provinceCode = provinceCity.getCode();
					activity.provinceName = provinceCity.getName();
					activity.provinceButton.setText(activity.provinceName);
					// 加载该省的城市列表
					activity.loadCityList(activity.provinceCode);
				}
			} else {
				// 默认显示的省的标题
				activity.provinceButton
						.setText(activity
								.getResources()
								.getString(
										Resource.getResId(
												activity.context, "R.string.addbank_tv_province")));
			}
			break;

		case 1006:
			// 省列表加载失败
			AddBankActivity.closeFrameDialog();
			String exName2 = (String) msg.obj;
			activity.showNetError(exName2);
			break;

		// cityList
		case 1007:
			// As with provinces, a null or empty city list leaves cityCode unchanged and shows
			// only the generic city label.
			activity.cityList = (List<ProvinceCity>) msg.obj;
			if (activity.cityList != null
					&& activity.cityList.size() != 0) {
				ProvinceCity cityInfo = activity.cityList
						.get(0);
				if (cityInfo != null) {
					activity.cityCode = cityInfo.getCode();
					activity.cityName = cityInfo.getName();
					activity.cityButton.setText(activity.cityName);
				}
			} else {
				// 默认显示的市的标题
				activity.cityButton
						.setText(activity
								.getResources()
								.getString(
										Resource.getResId(
												activity.context, "R.string.addbank_tv_city")));
			}
			break;

		// A city failure only closes the dialog and shows no error, unlike the bank and province
		// failures.
		case 1008:
			// 城市列表加载失败
			AddBankActivity.closeFrameDialog();
			break;

		default:
			break;
		}
		// 该处判断用于等待省、市、行加载出第一个值之后，该进度条消失
		if (activity.cityLoadState == 2) {
			AddBankActivity.closeFrameDialog();
			// Resetting to 0 stops later messages from closing the dialog again until the counter
			// reaches 2 once more.
			activity.cityLoadState = 0;
		}

	}
}
