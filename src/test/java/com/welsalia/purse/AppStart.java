package com.welsalia.purse;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.view.ViewPager;

import com.welsalia.purse.activity.ShowActivity;
import com.welsalia.purse.activity.SplashActivity;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the host does (`mvn -q test -Dtest=AppStart`): the backend stand-in runs,
 * Robolectric launches SplashActivity, and each screen it opens is followed; every screen's texts
 * are printed and its picture is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends Hosted {

	@Test
	public void start() {
		Activity screen = Host.launch(SplashActivity.class, new Intent());
		if (!Host.exits.isEmpty()) {
			System.out.println("The signature check refused this build: the app asked to exit. The run goes on behind the check.");
		}
		Host.settle(3000);
		for (int step = 0; step < 5 && screen != null; step++) {
			String name = screen.getClass().getSimpleName();
			System.out.println("[" + name + "] " + Host.texts(screen));
			Host.picture(screen, step + "-" + name);
			Intent next = Host.next(screen);
			if (next == null && screen instanceof ShowActivity) {
				// The guide goes on when its last page is tapped.
				ViewPager pages = screen.findViewById(Resource.getResId(screen, "R.id.vpShow"));
				pages.setCurrentItem(pages.getAdapter().getCount() - 1);
				Host.settle(300);
				pages.getChildAt(pages.getChildCount() - 1).performClick();
				Host.settle(2000);
				next = Host.next(screen);
			}
			screen = next == null ? null : open(next);
		}
	}

	private static Activity open(Intent intent) {
		return Host.open(intent, 2000);
	}
}
