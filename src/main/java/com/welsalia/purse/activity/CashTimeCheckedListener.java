/*
 * Updates the arrival-time note in TransferBankNextActivity when the user picks an option in the
 * time RadioGroup.
 */
package com.welsalia.purse.activity;

import android.widget.RadioGroup;

import com.welsalia.purse.tools.Resource;

// 到账时间选择按钮监听
class CashTimeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final TransferBankNextActivity activity;

    CashTimeCheckedListener(TransferBankNextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Only twoTimeRadio selects the first remark. Every other id gets the second remark,
        // including -1, which the group reports when its selection is cleared.
        if (checkedId == activity.twoTimeRadio.getId())
        {
            activity.cashTimeView.setText(activity.getResources()
                    .getString(Resource.getResId(activity.context, "R.string.getcash_tv_cashtime_remark")));
        }
        else
        {
            activity.cashTimeView.setText(activity.getResources()
                    .getString(Resource.getResId(activity.context, "R.string.getcash_tv_cashtime_remark2")));
        }
    }
}
