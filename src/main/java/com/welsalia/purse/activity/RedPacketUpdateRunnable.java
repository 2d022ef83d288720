package com.welsalia.purse.activity;

class RedPacketUpdateRunnable
    implements Runnable
{
    final RedPacketAmountSetActivity activity;

    RedPacketUpdateRunnable(RedPacketAmountSetActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        activity.update();
    }
}
