package com.welsalia.purse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welsalia.purse.activity.ShowActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The start (guide, version check, update download, routing). */
@RunWith(RobolectricTestRunner.class)
public class SignInStartTest extends Hosted {

	/** First start: the guide, then the version check offers the newer version and downloads it. */
	@Test
	public void guideThenUpdateDownloadsTheNewClient() throws Exception {
		BackendServer.state.versionNo = "9.9";
		BackendServer.state.fileUrl = "https://mobile.wallet.example/download/dinpaypurse.apk";
		Activity guide = Flow.start();
		assertTrue(guide instanceof ShowActivity);
		assertTrue(Host.texts(guide), Host.texts(guide).contains("Version 9.9\nFixes known problems"));
		Flow.clickDialog("R.id.btShow_sure");
		Host.settle(3000);
		Intent install = Host.next(guide);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(FileUtils.getAppFilesDir(), "dinpaypurse.apk");
		assertArrayEquals(Files.readAllBytes(file.toPath()), "stand-in client file: wallet 9.9".getBytes("UTF-8"));
	}

	/** A logged-in user's next start skips the guide and the login: the version is current, the main screen opens. */
	@Test
	public void loggedInStartOpensTheMainScreen() {
		Flow.startAndLogIn();
		Activity next = Flow.start();
		assertTrue(next.getClass().getSimpleName(), next instanceof MainsActivity);
	}
}
