/*
 * Applies the loaded bank, province and city lists to TransferBankActivity. Messages 10001, 1003
 * and 1005 each store their list and preselect its first entry, filling the activity's code and
 * name fields and the matching button. Message 10002 shows a network error, and 1004 and 1006 only
 * close the loading dialog. Choosing a province leads into loadCities, so the city list follows
 * the province.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

/**
 * TransferBankActivity消息处理器
 *
 */
class TransferBankMessageHandler extends Handler {

    private final TransferBankActivity activity;

    /**
     * 构造消息处理器的实例
     * @param activity TransferBankActivity
     */
    TransferBankMessageHandler(TransferBankActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10001:
            activity.bankList = (List<BankInfo>) msg.obj;
            // Null and empty lists both take the error branch. A null first entry leaves the
            // earlier selection untouched.
            if (activity.bankList != null && activity.bankList.size() != 0) {
                BankInfo bank = activity.bankList.get(0);
                if (bank != null) {
                    activity.bankCode = bank.getBankCode();
                    activity.bankName = bank.getBankName();
                    activity.bankNameButton.setText(activity.bankName);
                }
            } else {
                // The error code comes from BankInfo's static getCode, not from this message.
                activity.showErrorCode(BankInfo.getCode(), activity.context);
            }
            break;
        case 10002:
            TransferBankActivity.closeFrameDialog();
            String result = (String) msg.obj;
            AppUtils.logWarn("exName=" + result);
            activity.showNetError(result);
            break;
        case 1003:
            activity.provinceList = (List<ProvinceCity>) msg.obj;
            if (activity.provinceList != null && activity.provinceList.size() != 0) {
                ProvinceCity province = activity.provinceList.get(0);
                if (province != null) {
                    activity.provinceCode = province.getCode();
                    activity.provinceName = province.getName();
                    activity.provinceButton.setText(activity.provinceName);
                    // The first province's code starts the city load; the city list is applied
                    // when message 1005 arrives.
                    activity.loadCities(activity.provinceCode);
                }
            } else {
                // With no provinces the button shows the addbank_tv_province string and no city
                // load starts.
                activity.provinceButton.setText(activity.getResources().getString(Resource.getResId(activity.context, "R.string.addbank_tv_province")));
            }
            break;
        case 1004:
            TransferBankActivity.closeFrameDialog();
            break;
        case 1005:
            // Same first-entry rule as provinces; an empty or null list resets the button to the
            // addbank_tv_city string.
            activity.cityList = (List<ProvinceCity>) msg.obj;
            if (activity.cityList != null && activity.cityList.size() != 0) {
                ProvinceCity city = activity.cityList.get(0);
                if (city != null) {
                    activity.cityCode = city.getCode();
                    activity.cityName = city.getName();
                    activity.cityButton.setText(activity.cityName);
                }
            } else {
                activity.cityButton.setText(activity.getResources().getString(Resource.getResId(activity.context, "R.string.addbank_tv_city")));
            }
            break;
        case 1006:
            TransferBankActivity.closeFrameDialog();
            break;
        default:
            break;
        }
        // Runs after every case, including default. When provinceChanged equals 2, the dialog is
        // closed and the value is set back to 0.
        if (activity.provinceChanged == 2) {
            TransferBankActivity.closeFrameDialog();
            activity.provinceChanged = 0;
        }
    }

}
