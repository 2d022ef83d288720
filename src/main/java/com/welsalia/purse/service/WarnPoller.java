/*
 * Runs on WarnService's poller thread, posting a WarnCheckTask after each sleep.
 */
package com.welsalia.purse.service;

import com.welsalia.purse.tools.UiThreadHelper;

class WarnPoller  implements Runnable {
	
	@Override
	public void run() {
        // Every 2.2 s a check is posted through UiThreadHelper, until WarnService.onDestroy
        // interrupts the thread.
        do
            try
            {
                // The first check comes 2.2 s after start; an interrupt during a post is caught at
                // the next sleep, which throws at once.
                Thread.sleep(2200L);
                UiThreadHelper.post(new WarnCheckTask(this));
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
                return;
            }
        while(true);
    }

    WarnPoller(WarnService warnService)
    {
        super();
        service = warnService;
    }

    final WarnService service;
}
