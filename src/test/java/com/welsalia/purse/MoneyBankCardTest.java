package com.welsalia.purse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.MoneyEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 21: after login the user opens the add-card screen and picks the bank's province and city from the stand-in's lists. */
@RunWith(RobolectricTestRunner.class)
public class MoneyBankCardTest {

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
	public void addCardPicksProvinceThenCity() {
		MoneyEndpoints.certify(Flow.account(Flow.MOBILE, Flow.PASSWORD), "张三");
		MainsActivity main = MoneySteps.signedIn("0.00");
		// The My tab opens this screen only when the account id (DES-encrypted with the dKey the stand-in
		// can't make) is a personal one's; the app reads it empty and takes the account for an agent.
		AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
		Host.settle(1500);
		MoneySteps.click(add, "city_layout");
		assertEquals(MoneyTopUpTest.string(add, "FirstSelectProvince"), ShadowToast.getTextOfLatestToast());
		pick(add, "rly_selectProvince", 2);
		pick(add, "city_layout", 0);
		assertEquals("广东省", MoneySteps.text(add, "tv_selectProvince"));
		assertEquals(Host.texts(add), "广州市", MoneySteps.text(add, "tv_city"));
	}

	/** Taps the row (the first tap fetches the list, the second opens it), chooses this entry and hands the choice back. */
	static void pick(AddBankCardActivity add, String row, int position) {
		MoneySteps.click(add, row);
		MoneySteps.click(add, row);
		Intent intent = Host.next(add);
		ShowListActivity list = Robolectric.buildActivity(ShowListActivity.class, intent).setup().get();
		Host.settle(500);
		AdapterView<?> view = MoneySteps.view(list, "lvShowList");
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		Shadows.shadowOf(add).receiveResult(intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
		Host.settle(500);
	}
}
