package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welsalia.purse.activity.ShowActivity;
import com.welsalia.purse.service.WarnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The application starts WarnService and HomeKeyReceiver; the home key sends the app to the background with a warning. */
@RunWith(RobolectricTestRunner.class)
public class SignInWarnTest extends Hosted {

	/**
	 * The application registers HomeKeyReceiver and starts WarnService. From SplashActivity on, the
	 * signature check (refused under the host) calls exitApp(true), which unregisters the receiver and
	 * stops the service; so the guide, a screen that runs no check, is the one resumed here.
	 */
	@Test
	public void warnsOnceWhenTheHomeKeySendsTheAppToTheBackground() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(WarnService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
		Host.launch(ShowActivity.class, new Intent());
		ShadowToast.reset();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		Host.settle(300);
		assertEquals("The wallet is running in the background", ShadowToast.getTextOfLatestToast());
		// once: the flag is set again only when a screen resumes
		ShadowToast.reset();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		Host.settle(300);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
