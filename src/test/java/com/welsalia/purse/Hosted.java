package com.welsalia.purse;

import static org.junit.Assert.assertTrue;

import com.welsalia.purse.server.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.util.LinkedHashSet;
import java.util.Set;

/** What every test starts from: the backend stand-in running, and the host with its exit trapped, on Wi-Fi, with a contacts book. */
public abstract class Hosted {

	@Before
	public void startHost() throws Exception {
		BackendServer.start();
		Host.trapExit();
		Host.connectWifi();
		Host.contactsBook();
	}

	/** Also fails the test when a screen it went through showed a control that a user can't see. */
	@After
	public void releaseHost() {
		Host.releaseExit();
		Set<String> unseen = new LinkedHashSet<>(Host.unseenControls);
		Host.unseenControls.clear();
		assertTrue("controls a user can't see:\n" + String.join("\n", unseen), unseen.isEmpty());
	}
}
