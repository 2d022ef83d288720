package com.welsalia.purse;

import android.app.Activity;
import android.content.Intent;

import com.welsalia.purse.server.BackendServer;


/** Steps the red-packet, invitation and share tests add to Steps: screens by their manifest entry, results handed back, requests counted. */
final class RedPacketSteps extends Steps {

	private RedPacketSteps() {
	}

	/** Opens a screen that nothing in the app starts, as the host does through its manifest entry. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> screen) {
		return (T) Flow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
	}

	/** Hands the result a screen finished with back to the screen that started it with this intent. */
	static void returnResult(Activity from, Intent started, Activity result) {
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(result);
		org.robolectric.Shadows.shadowOf(from).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
		Host.settle(1000);
	}

	static int count(String endpoint) {
		int n = 0;
		for (BackendServer.Request request : BackendServer.requests) {
			if (endpoint.equals(request.endpoint)) {
				n++;
			}
		}
		return n;
	}
}
