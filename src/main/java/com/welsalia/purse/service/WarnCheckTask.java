/*
 * Runnable posted by WarnPoller that calls showBackgroundWarning on the poller's WarnService.
 */
package com.welsalia.purse.service;

class WarnCheckTask implements Runnable {
	
	@Override
	public void run()
    {
        poller.service.showBackgroundWarning();
    }

    WarnCheckTask(WarnPoller warnPoller)
    {
        super();
        poller = warnPoller;
    }

    final WarnPoller poller;
}
