/*
 * Opens the detail screen for a tapped transaction row in the grouped deal list. The group is read
 * from the full list or from the filtered list, depending on whether a search is in effect.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.welsalia.purse.activity.DealDetailActivity;
import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.util.AppUtils;

class DealChildClickListener implements ExpandableListView.OnChildClickListener {
    final DealListFragment fragment;

    DealChildClickListener(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition,int childPosition, long id) {
        DealGroup group;
        // groupPosition indexes whichever list is current, so reading the other one would return
        // the wrong group.
        if(!fragment.searchPending) {
             group = fragment.allGroups.get(groupPosition);
        } else {
             group = fragment.filteredGroups.get(groupPosition);
        }
        if (group != null) {
            final DealInfo product = group.getListSub().get(childPosition);
            if (product != null) {
                AppUtils.logDebug("getProduct=" + product.getTradeNo());
                // A trade number of "-1" marks a row with no detail to open; such taps are
                // consumed but do nothing.
                if (!"-1".equals(product.getTradeNo())) {

                    Intent intent = new Intent(fragment.activity, DealDetailActivity.class);
                    intent.putExtra("dealInfo", product);
                    fragment.startActivity(intent);
                }
            }
        }
        // Returning true marks every child tap as handled, including the ignored ones.
        return true;
    }

}
