package com.welsalia.purse;

import static org.junit.Assert.assertEquals;

import com.welsalia.plugin.activity.WelsaliaChannelActivity;
import com.welsalia.purse.activity.AddCashActivity;
import com.welsalia.purse.activity.AddCashResultActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.MoneyEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19b: a personal merchant tops up through the payment plugin and the balance rises. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTopUpTest {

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
	public void topUpThroughThePaymentPlugin() {
		MoneyEndpoints.merchantTypes.put(MoneySteps.ACCOUNT, "0");
		MainsActivity main = MoneySteps.signedIn("10.00");
		MoneySteps.homeCell(main, 0);
		AddCashActivity addCash = MoneySteps.next(main);
		MoneySteps.type(addCash, "edtAddCash_Amount", "25.5");
		MoneySteps.click(addCash, "btnAddCash_Commit");
		WelsaliaChannelActivity plugin = MoneySteps.next(addCash);
		System.out.println("[plugin] " + Host.texts(plugin));
		// The plugin's own screen has no ids: its pay button is the first button.
		android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) plugin.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(2).performClick();
		Host.settle(3000);
		AddCashResultActivity result = MoneySteps.next(plugin);
		System.out.println("[result] " + Host.texts(result));
		assertEquals("35.50", MoneySteps.account().balance.toPlainString());
		MoneySteps.myTab(main);
		assertEquals("35.50", MoneySteps.text(main, "tv_accountBalance"));
	}
}
