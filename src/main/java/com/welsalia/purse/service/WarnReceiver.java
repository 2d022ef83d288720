/*
 * Receiver that, on any intent, asks its WarnService to show the background warning; the intent's
 * action and extras are ignored.
 */
package com.welsalia.purse.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WarnReceiver extends BroadcastReceiver {

	final WarnService service;
    
	WarnReceiver(WarnService warnService) {
        super();
        this.service = warnService;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		service.showBackgroundWarning();
	}
	
}
