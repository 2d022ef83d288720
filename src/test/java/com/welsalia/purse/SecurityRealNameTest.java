package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.tools.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name authentication, first screen: the input rules it checks before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRealNameTest {

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
		Host.trapExit();
		Host.connectWifi();
	}

	@After
	public void release() {
		Host.releaseExit();
	}

	@Test
	public void realNameFormRules() {
		MainsActivity main = Flow.startAndLogIn();
		Activity form = Flow.open(new Intent(main, RealNameAuthenticationActivity.class));
		View submit = form.findViewById(Resource.getResId(form, "R.id.sure"));
		Flow.type(form, "R.id.ct_BankCardNo", "6222020200112233445");
		assertFalse(submit.isEnabled());
		Flow.click(form, "R.id.city_layout");
		assertEquals(form.getString(Resource.getResId(form, "R.string.FirstSelectProvince")),
				ShadowToast.getTextOfLatestToast());
	}
}
