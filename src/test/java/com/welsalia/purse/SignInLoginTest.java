package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: log in with account and password through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInLoginTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.start();
		Host.trapExit();
		Host.connectWifi();
	}

	@After
	public void tearDown() {
		Host.releaseExit();
	}

	@Test
	public void logsInWithAccountAndPassword() {
		MainsActivity main = Flow.startAndLogIn();
		assertNotNull(main);
		assertEquals(Flow.MOBILE, BackendServer.state.session.accountNo);
	}
}
