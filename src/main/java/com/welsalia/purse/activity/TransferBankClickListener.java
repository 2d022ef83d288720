/*
 * Click handler for the bank withdrawal form. Each click compares the view id with ids looked up
 * by name through Resource.getResId. Depending on the match, it opens the bank, province or city
 * picker, or, for the next button, packs the chosen bank and region into a CashInfo and starts
 * TransferBankNextActivity with it.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.tools.Resource;

/**
 * 提现到银行
 */
class TransferBankClickListener implements View.OnClickListener
{
    final TransferBankActivity activity;

    TransferBankClickListener(TransferBankActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // Ids are resolved again on every click, and a view that matches none of the four names is
        // ignored.
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBank_BankName"))
        {
            activity.openBankList();
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBank_Province"))
        {
            activity.openProvinceList();
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBank_City"))
        {
            activity.openCityList();
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.btnTransferBank_Next"))
        {
            // A fresh CashInfo is built on each tap, so no value from an earlier tap is carried
            // over. Codes and names are copied exactly as they are in the activity, null included.
            activity.cashInfo = new CashInfo();
            activity.cashInfo.setIsForeign("1");// 境外提现值为1
            activity.cashInfo.setBankCode(activity.bankCode);
            activity.cashInfo.setBankName(activity.bankName);
            activity.cashInfo.setProvinceCode(activity.provinceCode);
            activity.cashInfo.setCityCode(activity.cityCode);

            // 准备传入下一页, 获取界面显示
            activity.cashInfo.setProvinceName(activity.provinceName);
            activity.cashInfo.setCityName(activity.cityName);

            Intent intent = new Intent(activity, TransferBankNextActivity.class);
            intent.putExtra("cashInfo", activity.cashInfo);
            activity.startActivity(intent);
        }
    }
}
