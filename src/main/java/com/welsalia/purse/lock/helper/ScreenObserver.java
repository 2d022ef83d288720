/*
 * Registers one BroadcastReceiver for screen-on and screen-off and turns each broadcast into a
 * boolean call on the current ScreenListener. Calling registerListener again only swaps the
 * listener and does not register twice. unregister drops the receiver, so a later registerListener
 * registers a fresh one.
 */
package com.welsalia.purse.lock.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welsalia.purse.lock.screen.ScreenListener;

/**
 * 监听亮屏/锁屏广播，转给注册的ScreenListener
 */
public class ScreenObserver {

	private final Context context;
	private ScreenListener listener;
	private BroadcastReceiver receiver;

	public ScreenObserver(Context context) {
		this.context = context;
	}

	public void registerListener(ScreenListener screenListener) {
		listener = screenListener;
		// The receiver reads the listener field at each broadcast, so a second call just replaces
		// the listener it reports to.
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
						listener.onScreenChanged(true);
					} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
						listener.onScreenChanged(false);
					}
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			context.registerReceiver(receiver, filter);
		}
	}

	public void unregister() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			// Clearing the field lets registerListener create and register a new receiver next
			// time.
			receiver = null;
		}
	}
}
