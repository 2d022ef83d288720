/*
 * Turns a tap on a ShowListActivity row into a result for the calling screen. Which branch runs
 * depends on fromWhere and on which of the activity's lists are non-null. Bank cards return the
 * BindBankInfo object itself. Province, question, chooseBank and exchange rows mark the tapped
 * item as chosen, redraw their adapter and return only the row index under their own key. Each
 * branch that runs sets RESULT_OK and finishes the activity.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.model.SafeQuestion;

/**
 * 描述：ShowListActivity的列表点击监听器
 */
class ShowListItemClickListener implements AdapterView.OnItemClickListener {

    private final ShowListActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity ShowListActivity
     */
    ShowListItemClickListener(ShowListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Coming from IndexActivity, taps are ignored whenever bankList is loaded. Without a bank
        // list, the checks below still run.
        if ("IndexActivity".equals(activity.fromWhere)) {
            if (activity.bankList != null) {
                return;
            }
        }
        // Outside IndexActivity the tapped card is returned whole under the bank extra. The
        // position must lie within bankList.
        if (!"IndexActivity".equals(activity.fromWhere) && activity.bankList != null) { // 银行卡
            BindBankInfo info = activity.bankList.get(position);
            if (info != null) {
                Intent intent = new Intent();
                intent.putExtra("bank", info);
                activity.setResult(ShowListActivity.RESULT_OK, intent);
                activity.finish();
            }
        }
        // Each list below is checked on its own rather than as else-if. Every branch that runs
        // calls setResult, and the intent from the last such call is the one delivered.
        if (activity.provinceList != null) { // 省份
            ProvinceCity city = activity.provinceList.get(position);
            if (city != null) {
                // Clears every choose flag before marking the tapped row, so only the tapped
                // province remains chosen; null rows are skipped.
                for (int i = 0; i < activity.provinceList.size(); i++) {
                    ProvinceCity other = activity.provinceList.get(i);
                    if (other != null) {
                        other.setChoose(false);
                    }
                }
                city.setChoose(true);
                // Example: tapping row 2 of 5 provinces clears rows 0 to 4, sets row 2, redraws
                // the list and returns provinceCityIndex=2.
                activity.provinceAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("provinceCityIndex", position);
                activity.setResult(ShowListActivity.RESULT_OK, intent);
                activity.finish();
            }
        }
        if (activity.questionList != null) { // 问题
            SafeQuestion question = activity.questionList.get(position);
            if (question != null) {
                for (int i = 0; i < activity.questionList.size(); i++) {
                    SafeQuestion other = activity.questionList.get(i);
                    if (other != null) {
                        other.setChoose(false);
                    }
                }
                question.setChoose(true);
                activity.questionAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("questionIndex", position);
                activity.setResult(ShowListActivity.RESULT_OK, intent);
                activity.finish();
            }
        }
        // chooseBankList holds SafeQuestion rows and is redrawn through questionAdapter.
        if (activity.chooseBankList != null) {
            SafeQuestion question = activity.chooseBankList.get(position);
            if (question != null) {
                for (int i = 0; i < activity.chooseBankList.size(); i++) {
                    SafeQuestion other = activity.chooseBankList.get(i);
                    if (other != null) {
                        other.setChoose(false);
                    }
                }
                question.setChoose(true);
                activity.questionAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("chooseBankIndex", position);
                activity.setResult(ShowListActivity.RESULT_OK, intent);
                activity.finish();
            }
        }
        // Currency rows follow the same clear-then-mark steps and return chooseExchangeIndex.
        if (activity.exchangeList != null) { // 币种
            Exchange exchange = activity.exchangeList.get(position);
            if (exchange != null) {
                for (int i = 0; i < activity.exchangeList.size(); i++) {
                    Exchange other = activity.exchangeList.get(i);
                    if (other != null) {
                        other.setChoose(false);
                    }
                }
                exchange.setChoose(true);
                activity.exchangeAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("chooseExchangeIndex", position);
                activity.setResult(ShowListActivity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

}
