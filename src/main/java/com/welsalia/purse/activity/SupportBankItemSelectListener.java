/*
 * Sends the tapped bank back to the caller with result code 1001 and finishes SupportBankActivity.
 * Name, code and, for the support list, card type come from the list the activity shows. Unlike
 * SupportBankItemClickListener, the support-list branch follows isCredit, the same flag
 * SupportBankMessageHandler uses to choose which list to bind.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.model.BankInfo;

import java.util.List;

/**
 * SupportBankActivity的表项选择监听器
 *
 */
class SupportBankItemSelectListener implements AdapterView.OnItemClickListener {

    /**
     * The activity's url, isCredit and bank lists are read afresh on each tap.
     */
    private final SupportBankActivity activity;

    /**
     * 构造监听器的实例
     * @param activity SupportBankActivity
     */
    SupportBankItemSelectListener(SupportBankActivity activity) {
        this.activity = activity;
    }

    /**
     * The loaded url picks the list: the account bank url indexes bankList, the support bank url
     * depositBanks, or creditBanks on the credit tab.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.url.equals("https://mobile.wallet.example/getAccountBankList.htm")) {
            Intent intent = new Intent();
            intent.putExtra("BankName", activity.bankList.get(position).getBankName());
            intent.putExtra("BankCode", activity.bankList.get(position).getBankCode());
            activity.setResult(1001, intent);
            activity.finish();
        }
        if (activity.url.equals("https://mobile.wallet.example/getSupportBankList.htm")) {
            // Example: with isCredit true, tapping row 3 returns creditBanks.get(3); with it
            // false, depositBanks.get(3).
            List<BankInfo> banks = activity.isCredit ? activity.creditBanks : activity.depositBanks;
            Intent intent = new Intent();
            intent.putExtra("BankName", banks.get(position).getBankName());
            intent.putExtra("BankCode", banks.get(position).getBankCode());
            intent.putExtra("CardType", banks.get(position).getBankCardType());
            activity.setResult(1001, intent);
            activity.finish();
        }
    }

}
