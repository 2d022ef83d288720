package com.welsalia.purse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welsalia.purse.activity.LockManagerActivity;
import com.welsalia.purse.activity.LockSettingActivity;
import com.welsalia.purse.activity.LoginLockActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gesture lock, set in the security center, asked for at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SignInGestureTest extends Hosted {

	private static final int[] PATTERN = {0, 1, 2, 5};
	private static final int[] NEW_PATTERN = {6, 4, 2, 5, 8};

	/** Set the lock (drawn twice), change it (old one first), turn it off. */
	@Test
	public void setsChangesAndTurnsOffTheLock() {
		Activity manager = openLockManager(Flow.startAndLogIn());
		setLock(manager, PATTERN);
		assertArrayEquals(PATTERN, LockManager.getLockIndexes(manager));

		Flow.click(manager, "R.id.rlyUpdateLock");
		Activity check = Flow.open(Host.next(manager));
		draw(check, 3, 4); // not the old pattern
		assertTrue(Host.texts(check), Host.texts(check).contains("Wrong pattern. Please draw again"));
		draw(check, PATTERN);
		Activity fresh = Flow.open(Host.next(check));
		draw(fresh, NEW_PATTERN);
		draw(fresh, NEW_PATTERN);
		assertArrayEquals(NEW_PATTERN, LockManager.getLockIndexes(manager));

		Flow.click(manager, "R.id.cbLock");
		Activity close = Flow.open(Host.next(manager));
		draw(close, NEW_PATTERN);
		assertFalse(LockManager.isLockEnabled(manager));
	}

	/** The next start asks for the pattern; a wrong one counts down, the right one opens the main screen. */
	@Test
	public void unlocksAtTheNextStartAndRecoversByPassword() {
		Activity manager = openLockManager(Flow.startAndLogIn());
		setLock(manager, PATTERN);
		// the screen goes off: the open screen's ScreenObserver asks for the lock
		manager.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Host.settle(300);
		assertEquals(LoginLockActivity.class.getName(), Host.next(manager).getComponent().getClassName());
		Activity lock = Flow.start();
		assertTrue(lock.getClass().getSimpleName(), lock instanceof LoginLockActivity);
		draw(lock, 0, 3, 6);
		assertTrue(Host.texts(lock), Host.texts(lock).contains("Wrong pattern. 3 attempts left"));
		draw(lock, PATTERN);
		assertEquals(MainsActivity.class.getName(), Host.next(lock).getComponent().getClassName());

		// Forgot the pattern: the login password clears it and opens the main screen.
		lock = Flow.start();
		Flow.click(lock, "R.id.btnManagerGesture");
		Activity find = Flow.open(Host.next(lock));
		assertTrue(find instanceof LockManagerActivity);
		Flow.click(find, "R.id.rlyFindLock");
		// Back closes the password dialog and keeps the page open.
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(find.isFinishing());
		Flow.click(find, "R.id.rlyFindLock");
		Flow.type(find, "R.id.edtLogin_Password", Flow.PASSWORD);
		Flow.click(find, "R.id.btnSure");
		Host.settle(1500);
		assertEquals(MainsActivity.class.getName(), Host.next(find).getComponent().getClassName());
		assertFalse(LockManager.isLockEnabled(find));
	}

	/** Settings tab, security center, gesture lock. */
	static Activity openLockManager(MainsActivity main) {
		Flow.click(main, "R.id.lly_about");
		Host.settle(300);
		Flow.click(main, "R.id.rly_secure");
		Activity secure = Flow.open(Host.next(main));
		Flow.click(secure, "R.id.btnAbout_lock");
		return Flow.open(Host.next(secure));
	}

	/** Turns the lock on in the lock manager: the pattern drawn twice. */
	static void setLock(Activity manager, int... pattern) {
		Flow.click(manager, "R.id.cbLock");
		Activity setting = Flow.open(Host.next(manager));
		assertTrue(setting instanceof LockSettingActivity);
		draw(setting, pattern);
		draw(setting, pattern);
		assertTrue(LockManager.isLockEnabled(manager));
		assertEquals(MoneyTopUpTest.string(setting, "lock_password_success"), ShadowToast.getTextOfLatestToast());
		Host.settle(500);
	}

	/** Draws the dots (0..8, row by row) on the screen's lock view with one finger. */
	static void draw(Activity screen, int... dots) {
		View view = screen.findViewById(Resource.getResId(screen, "R.id.cl"));
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length; i++) {
			float x = (view.getWidth() - cell * 3) / 2 + cell * (dots[i] % 3 + 0.5f);
			float y = (view.getHeight() - cell * 3) / 2 + cell * (dots[i] / 3 + 0.5f);
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == dots.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		Host.settle(1000);
	}
}
