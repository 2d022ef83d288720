package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		AddCashResultActivity result = MoneySteps.pluginTopUp(main, "25.5");
		assertTrue(Host.texts(result), Host.texts(result).contains(result.getString(
				com.welsalia.purse.tools.Resource.getResId(result, "R.string.addcashresult_payment_successful"))));
		assertEquals("35.50", MoneySteps.account().balance.toPlainString());
		MoneySteps.myTab(main);
		assertEquals("35.50", MoneySteps.text(main, "tv_accountBalance"));
	}
}
