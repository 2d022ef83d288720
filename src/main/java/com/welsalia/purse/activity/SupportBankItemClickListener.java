/*
 * Returns the tapped bank to the caller with result code 1001 and finishes SupportBankActivity.
 * The activity's url picks the source list. The account bank list url reads bankList and returns
 * name and code. The support bank list url reads depositBanks and also returns the card type. Any
 * other url leaves the tap without effect.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * SupportBankActivity的列表选择监听器
 *
 */
class SupportBankItemClickListener implements AdapterView.OnItemClickListener {

    private final SupportBankActivity activity;

    /**
     * 构造监听器的实例
     * @param activity SupportBankActivity
     */
    SupportBankItemClickListener(SupportBankActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The url must equal the full string exactly. The position indexes the chosen list
        // directly, so it must lie within that list.
        if (activity.url.equals("https://mobile.wallet.example/getAccountBankList.htm")) {
            Intent intent = new Intent();
            intent.putExtra("BankName", activity.bankList.get(position).getBankName());
            intent.putExtra("BankCode", activity.bankList.get(position).getBankCode());
            activity.setResult(1001, intent);
            activity.finish();
        }
        if (activity.url.equals("https://mobile.wallet.example/getSupportBankList.htm")) {
            Intent intent = new Intent();
            intent.putExtra("BankName", activity.depositBanks.get(position).getBankName());
            intent.putExtra("BankCode", activity.depositBanks.get(position).getBankCode());
            intent.putExtra("CardType", activity.depositBanks.get(position).getBankCardType());
            activity.setResult(1001, intent);
            activity.finish();
        }
    }

}
