/*
 * Handles the deal-list reply: it ends the pull-to-refresh, regroups the parsed transactions by
 * month, rebinds and refilters the list, then reads the balance from the same reply and animates
 * it into the amount view. On error it only ends the refresh and logs, leaving the existing list
 * as it was.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONObject;

import java.util.List;

class DealListCallback implements CallbackListener {
    final DealListFragment fragment;

    DealListCallback(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.refreshList.onRefreshComplete();
        AppUtils.logException("WalletApp", e);
    }

    @Override
    public void onSuccess(String s) {
        fragment.refreshList.onRefreshComplete();
        fragment.updateLastUpdated();
        List<DealGroup> monthGroups = DealManager.getInstance(fragment.activity).groupByMonth(DealInfo.parseJsonDeal(s));
        fragment.allGroups = monthGroups;
        // If grouping yields null, buildMonthGroups is asked to produce the groups before the list
        // is bound.
        if(fragment.allGroups == null){
            fragment.buildMonthGroups();
        }
        fragment.bindGroupList();



        // Filtering comes after allGroups is replaced, so it works on the new data.
        fragment.applyFilter();

        try {
            // Cuts the reply down to the span from the first "{" to the last "}", so
            // "x{"balance":"12.50"}y" gives the JSON object; with no brace, substring throws and
            // the catch sets "0".
            s = s.substring(s.indexOf("{"),
                    s.lastIndexOf("}")+1);
            JSONObject object = new JSONObject(s);
            if (object != null) {
                // The balance is kept in serverTimeText; an empty value becomes "0", and only
                // numeric text starts the amount animation.
                fragment.serverTimeText = JsonUtils.optString(object, "balance");
                if(StringUtil.isEmpty(fragment.serverTimeText)){
                    fragment.serverTimeText = "0";
                }
                if(CommonHelper.isNumeric(fragment.serverTimeText)){
                    fragment.amountText.setNumber(fragment.serverTimeText).start();
                }

            }
        }
        catch (Exception e) {
            AppUtils.logException("WalletApp", e);

            AppUtils.logError("WalletApp", s);
            fragment.serverTimeText = "0";
        }

    }
}
