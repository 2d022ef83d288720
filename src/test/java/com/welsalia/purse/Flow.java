package com.welsalia.purse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.ShowActivity;
import com.welsalia.purse.activity.SplashActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CharCodeUtils;
import com.welsalia.purse.util.CryptoUtils;

import org.robolectric.shadows.ShadowDialog;

/**
 * The start and login that later jobs begin with: an account in the stand-in's state, the app
 * started from SplashActivity as the host does (guide, version check), the account and password
 * typed into LoginActivity and the login button pressed; the main screen is returned.
 */
public final class Flow {

	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "abc12345";

	private Flow() {
	}

	/** Starts the app and logs in the stand-in account {@link #MOBILE} / {@link #PASSWORD}. */
	public static MainsActivity startAndLogIn() {
		account(MOBILE, PASSWORD);
		return logIn(start(), MOBILE, PASSWORD);
	}

	/** An account in the stand-in's state (as a registration leaves it) with this login password. */
	public static State.Account account(String mobile, String password) {
		State.Account account = new State.Account();
		account.accountNo = mobile;
		account.mobile = mobile;
		account.accountId = "10" + mobile;
		account.userName = "User " + mobile.substring(mobile.length() - 4);
		account.password = sentPassword(password);
		BackendServer.state.accounts.put(account.accountNo, account);
		return account;
	}

	/** The login password as LoginActivity sends it. */
	public static String sentPassword(String password) {
		return CharCodeUtils.toCodeString(Base64.encode(CryptoUtils.md5(password)));
	}

	/**
	 * Launches SplashActivity and follows the guide (its last page tapped) and the version check
	 * to the screen the start routes to (login, lock or main).
	 */
	public static Activity start() {
		Activity screen = Host.launch(SplashActivity.class, new Intent());
		Host.settle(2500);
		for (int step = 0; step < 4 && (screen instanceof SplashActivity || screen instanceof ShowActivity); step++) {
			Intent next = Host.next(screen);
			if (next == null && screen instanceof ShowActivity) {
				tapLastGuidePage(screen);
				next = Host.next(screen);
			}
			if (next == null) {
				return screen;
			}
			screen = open(next);
		}
		return screen;
	}

	/** The guide goes on when its last page is tapped. */
	public static void tapLastGuidePage(Activity guide) {
		ViewPager pages = guide.findViewById(Resource.getResId(guide, "R.id.vpShow"));
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		Host.settle(300);
		pages.getChildAt(pages.getChildCount() - 1).performClick();
		Host.settle(1500);
	}

	/** Types the account and password into the login screen, logs in and returns the main screen. */
	public static MainsActivity logIn(Activity login, String account, String password) {
		if (!(login instanceof LoginActivity)) {
			throw new IllegalStateException("the start ended on " + login.getClass().getSimpleName() + ": " + Host.texts(login));
		}
		type(login, "R.id.edtLogin_UserName", account);
		type(login, "R.id.edtLogin_Password", password);
		click(login, "R.id.btnLogin_Login");
		Host.settle(1500);
		answerDialog(true);
		Intent next = Host.next(login);
		if (next == null || !MainsActivity.class.getName().equals(next.getComponent().getClassName())) {
			throw new IllegalStateException("login did not open the main screen: " + Host.texts(login));
		}
		return (MainsActivity) open(next);
	}

	public static void type(Activity screen, String id, String text) {
		TextView view = screen.findViewById(Resource.getResId(screen, id));
		view.requestFocus();
		view.setText(text);
		Host.settle(100);
	}

	public static void click(Activity screen, String id) {
		View view = screen.findViewById(Resource.getResId(screen, id));
		if (!view.isEnabled()) {
			throw new IllegalStateException(id + " is disabled: " + Host.texts(screen));
		}
		view.performClick();
	}

	/**
	 * Presses the open dialog's confirming button (the first one) or its other one; false when
	 * no dialog is showing.
	 */
	public static boolean answerDialog(boolean confirm) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		java.util.List<Button> buttons = new java.util.ArrayList<>();
		collectButtons(dialog.getWindow().getDecorView(), buttons);
		if (buttons.isEmpty()) {
			return false;
		}
		buttons.get(confirm ? 0 : buttons.size() - 1).performClick();
		Host.settle(800);
		return true;
	}

	/** Clicks the view with this id ("R.id.btShow_sure") in the open dialog. */
	public static void clickDialog(String id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			throw new IllegalStateException("no dialog is showing");
		}
		dialog.findViewById(Resource.getResId(dialog.getContext(), id)).performClick();
		Host.settle(800);
	}

	private static void collectButtons(View view, java.util.List<Button> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof Button && view.isClickable()) {
			out.add((Button) view);
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collectButtons(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Opens the screen an intent names, as the host does, and lets it settle. */
	public static Activity open(Intent intent) {
		return Host.open(intent, 1500);
	}
}
