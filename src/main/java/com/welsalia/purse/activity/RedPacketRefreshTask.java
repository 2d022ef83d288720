package com.welsalia.purse.activity;

import java.util.TimerTask;

class RedPacketRefreshTask extends TimerTask
{
    final RedPacketAmountSetActivity activity;

    RedPacketRefreshTask(RedPacketAmountSetActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        activity.refresh();
    }
}
