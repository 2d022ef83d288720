/*
 * Logs in through LoginActivity against BackendServer and checks the session the server records.
 * The three cases are a plain login, a login that SignInEndpoints.devices routes through the SMS
 * device check, and one that SignInEndpoints.dormant stops before any session exists. Each test
 * seeds the server with Flow.account or Flow.startAndLogIn before the first screen, types the
 * credentials, and waits with Host.settle before reading the next intent.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welsalia.purse.activity.LoginCheckActivity;
import com.welsalia.purse.activity.LoginCheckNextActivity;
import com.welsalia.purse.activity.WakeActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.SignInEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

/** Log in with account and password, with the new-device SMS check and the dormant account. */
@RunWith(RobolectricTestRunner.class)
public class SignInLoginTest extends Hosted {

	@Test
	public void logsInWithAccountAndPassword() {
		MainsActivity main = Flow.startAndLogIn();
		assertNotNull(main);
		// The server's session belongs to the account that was typed.
		assertEquals(Flow.MOBILE, BackendServer.state.session.accountNo);
	}

	/** The account was used on another phone: the stand-in asks for the SMS check before the main screen. */
	@Test
	public void newDeviceIsCheckedBySms() {
		Flow.account(Flow.MOBILE, Flow.PASSWORD);
		// Only "another phone" is known for the account, so this device counts as new and the
		// login goes to LoginCheckActivity instead of the main screen.
		SignInEndpoints.devices.put(Flow.MOBILE, new HashSet<>(Collections.singleton("another phone")));
		Activity login = Flow.start();
		Flow.type(login, "R.id.edtLogin_UserName", Flow.MOBILE);
		Flow.type(login, "R.id.edtLogin_Password", Flow.PASSWORD);
		Flow.click(login, "R.id.btnLogin_Login");
		Host.settle(1500);
		Activity check = Flow.open(Host.next(login));
		assertTrue(check instanceof LoginCheckActivity);
		assertTrue(Host.texts(check), Host.texts(check).contains("138****8000"));
		Flow.click(check, "R.id.sure");
		Host.settle(300);
		Flow.clickDialog("R.id.btShow_cancle"); // "OK": the code goes to the bound phone
		Host.settle(1500);
		Activity code = Flow.open(Host.next(check));
		assertTrue(code instanceof LoginCheckNextActivity);
		// The code is the one the server recorded when the check sent it.
		Flow.type(code, "R.id.ed_pwd", BackendServer.state.smsCodes.get(Flow.MOBILE));
		Flow.click(code, "R.id.sure");
		Host.settle(2000);
		Intent main = Host.next(code);
		assertEquals(MainsActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(Flow.MOBILE, BackendServer.state.session.accountNo);
	}

	/** A dormant account: the stand-in answers B000098, the login offers activation and opens its screen. */
	@Test
	public void dormantAccountIsOfferedActivation() {
		Flow.account(Flow.MOBILE, Flow.PASSWORD);
		// The dormant mark makes the login show the activation dialog rather than open the main
		// screen.
		SignInEndpoints.dormant.add(Flow.MOBILE);
		Activity login = Flow.start();
		Flow.type(login, "R.id.edtLogin_UserName", Flow.MOBILE);
		Flow.type(login, "R.id.edtLogin_Password", Flow.PASSWORD);
		Flow.click(login, "R.id.btnLogin_Login");
		Host.settle(1500);
		assertTrue(Host.texts(login), Host.texts(login).contains("Your account has been dormant"));
		Flow.clickDialog("R.id.btShow_sure");
		Activity wake = Flow.open(Host.next(login));
		assertTrue(wake instanceof WakeActivity);
		assertTrue(Host.texts(wake), Host.texts(wake).contains("Activate account"));
		// No session is made for a dormant account, even with the right password.
		assertNull(BackendServer.state.session);
	}
}
