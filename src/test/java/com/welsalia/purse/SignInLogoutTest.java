package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from the settings tab; the login screen offers the recent account again. */
@RunWith(RobolectricTestRunner.class)
public class SignInLogoutTest extends Hosted {

	@Test
	public void logsOutAndOffersTheRecentAccount() {
		MainsActivity main = Flow.startAndLogIn();
		Flow.click(main, "R.id.lly_about");
		Host.settle(500);
		Flow.click(main, "R.id.btn_logout");
		Host.settle(300);
		Flow.clickDialog("R.id.btShow_sure");
		Host.settle(1500);
		assertNull(BackendServer.state.session);
		Intent next = Host.next(main);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		Activity login = Flow.open(next);
		// the login was saved in the UserInfo table: the recent-accounts list is offered
		assertEquals(android.view.View.VISIBLE, login.findViewById(com.welsalia.purse.tools.Resource.getResId(login, "R.id.ivLogin_MoreUser")).getVisibility());
	}
}
