/*
 * Timer task that calls the activity's refresh method; run executes on the timer's thread, not the
 * UI thread.
 */
package com.welsalia.purse.activity;

import java.util.TimerTask;

class RedPacketRefreshTask extends TimerTask
{
    final RedPacketAmountSetActivity activity;

    RedPacketRefreshTask(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.refresh();
    }
}
