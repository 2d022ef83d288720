/*
 * Switches the group screen to per-packet mode. It sets packetType 1, shows the ordinary limits,
 * saves the current count, amount and blessing as the lucky draft, and then loads the ordinary
 * draft into the fields.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.welsalia.purse.R;

class GroupSingleModeClickListener
    implements android.view.View.OnClickListener
{

    GroupSingleModeClickListener(SetGroupRedAmount activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.ordinaryButton.setBackgroundResource(R.drawable.buttonbg_group2);
        activity.luckButton.setBackgroundResource(R.drawable.buttonbg_group4);
        activity.packetType = 1;
        activity.showOrdinaryLimits();
        // The fields are saved before the setText calls below, which would otherwise overwrite
        // them before they reach the lucky draft.
        activity.luckCount = activity.redpacketNumberEdit.getText().toString();
        activity.luckMoney = activity.redpacketMoneyEdit.getText().toString();
        activity.luckBlessing = activity.blessingEdit.getText().toString();
        activity.hintText.setText("单个红包金额");
        activity.redpacketMoneyEdit.setText(activity.ordinaryMoney);
        activity.redpacketNumberEdit.setText(activity.ordinaryCount);
        activity.blessingEdit.setText(activity.ordinaryBlessing);
    }

    final SetGroupRedAmount activity;
}
