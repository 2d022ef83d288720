/*
 * Toggles one entry in DealListFragment's search-type filter. Position 0 stands for "all" and
 * resets the selection. Any other position flips its checked state and text colour, and adjusts
 * the host's selectedType counter. When every non-all type or no type ends up selected, it resets
 * too.
 */
package com.welsalia.purse.activity.main;

import android.graphics.Color;
import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class ItemToggleListener implements View.OnClickListener {
    final DealListFragment host;
    private final int position; // 位置

    ItemToggleListener(DealListFragment host, int position) {
        this.host = host;
        this.position = position;
    }

    // position 0为全部
    @Override
    public void onClick(View v) {

        if (position == 0) {
            host.resetTypeSelection(); //重置所有选择

        } else {
            host.searchTypes.get(0).setChecked(false);
            host.typeViews.get(0).setTextColor(Color.parseColor("#696969"));

            if (host.searchTypes.get(position).isChecked()) {
                host.searchTypes.get(position).setChecked(false);
                host.typeViews.get(position).setTextColor(Color.parseColor("#696969"));
                host.selectedType -= 1;

            } else {
                host.selectedType += 1;
                host.searchTypes.get(position).setChecked(true);
                CommonHelper.setTextColorRes(host.typeViews.get(position),
                        host.getResourceId("R.color.newTransfer_blue"));
            }

            // With five types including "all", picking the fourth remaining type makes
            // selectedType 4. Since 4 + 1 equals 5, the filter resets. Unchecking the last chosen
            // type brings the count to 0 and also resets.
            if (host.selectedType + 1 == host.searchTypes.size() || host.selectedType == 0) {
                host.resetTypeSelection(); //重置所有选择
            }
        }
    }

}
