package com.welsalia.purse.service;

import com.welsalia.purse.tools.UiThreadHelper;

class WarnPoller  implements Runnable {
	
	@Override
	public void run() {
        // Every 2.2 s a check is posted through UiThreadHelper. The loop has no exit, and an
        // interrupt is only printed before polling continues.
        do
            try
            {
                Thread.sleep(2200L);
                UiThreadHelper.post(new WarnCheckTask(this));
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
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
