/*
 * Switches the group screen to total-amount mode, mirroring the per-packet switch. It sets
 * packetType 2, shows the lucky limits, saves the fields as the ordinary draft, and then restores
 * the lucky draft, so each mode keeps its own inputs across switches.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.welsalia.purse.R;

class GroupTotalModeClickListener
    implements android.view.View.OnClickListener
{

    GroupTotalModeClickListener(SetGroupRedAmount activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.ordinaryButton.setBackgroundResource(R.drawable.buttonbg_group1);
        activity.luckButton.setBackgroundResource(R.drawable.buttonbg_group3);
        activity.packetType = 2;
        activity.hintText.setText("红包总金额");
        activity.showLuckLimits();
        // Saving must come before the setText calls that load the lucky draft, or the ordinary
        // draft would receive the lucky values.
        activity.ordinaryCount = activity.redpacketNumberEdit.getText().toString();
        activity.ordinaryMoney = activity.redpacketMoneyEdit.getText().toString();
        activity.ordinaryBlessing = activity.blessingEdit.getText().toString();
        activity.redpacketMoneyEdit.setText(activity.luckMoney);
        activity.redpacketNumberEdit.setText(activity.luckCount);
        activity.blessingEdit.setText(activity.luckBlessing);
    }

    final SetGroupRedAmount activity;
}
