package com.welsalia.purse;

import com.welsalia.purse.server.BackendServer;

import org.junit.After;
import org.junit.Before;

/** What every test starts from: the backend stand-in running, and the host with its exit trapped, on Wi-Fi, with a contacts book. */
public abstract class Hosted {

	@Before
	public void startHost() throws Exception {
		BackendServer.start();
		Host.trapExit();
		Host.connectWifi();
		Host.contactsBook();
	}

	@After
	public void releaseHost() {
		Host.releaseExit();
	}
}
