/*
 * Runnable that calls the activity's update method on whichever thread runs it.
 */
package com.welsalia.purse.activity;

class RedPacketUpdateRunnable
    implements Runnable
{
    final RedPacketAmountSetActivity activity;

    RedPacketUpdateRunnable(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.update();
    }
}
