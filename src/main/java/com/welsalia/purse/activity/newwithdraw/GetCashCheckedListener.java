/*
 * Restyles the two cash-time radio buttons and swaps the remark text whenever the checked option
 * changes.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.widget.RadioGroup;

import com.welsalia.purse.R;
import com.welsalia.purse.tools.Resource;

class GetCashCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final NewGetCashActivity activity;

    GetCashCheckedListener(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than twoTimeRadio, including the -1 a RadioGroup reports when cleared,
        // takes the nextTimeRadio branch.
        if (checkedId == activity.twoTimeRadio.getId()) {
            activity.cashTimeRemarkView.setText(activity.getResources().getString(
                    Resource.getResId(activity.context, "R.string.getcash_tv_cashtime_remark")));
            // Both buttons are restyled on every change, so exactly one has the selected
            // background with white text and the other has the unselected background with black
            // text.
            activity.twoTimeRadio.setBackgroundResource(R.drawable.cashtime_selected_bg);
            activity.nextTimeRadio.setBackgroundResource(R.drawable.cashtime_unselected_bg);
            activity.twoTimeRadio.setTextColor(activity.getResources().getColor(R.color.white));
            activity.nextTimeRadio.setTextColor(activity.getResources().getColor(R.color.app_black));
        } else {
            // The other option uses the second remark string and mirrors the styling above.
            activity.cashTimeRemarkView.setText(activity.getResources().getString(
                    Resource.getResId(activity.context, "R.string.getcash_tv_cashtime_remark2")));
            activity.nextTimeRadio.setBackgroundResource(R.drawable.cashtime_selected_bg);
            activity.twoTimeRadio.setBackgroundResource(R.drawable.cashtime_unselected_bg);
            activity.nextTimeRadio.setTextColor(activity.getResources().getColor(R.color.white));
            activity.twoTimeRadio.setTextColor(activity.getResources().getColor(R.color.app_black));
        }
    }
}
