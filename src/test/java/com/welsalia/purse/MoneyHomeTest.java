package com.welsalia.purse;

import static org.junit.Assert.assertEquals;

import com.welsalia.purse.activity.AmountActivity;
import com.welsalia.purse.activity.main.MainsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home and My tabs show the signed-in account; the home grid's shop cell opens its
 * link (the mobile top-up cell's link comes in dataContent, which the app can't read from the
 * stand-in); the balance screen asks for its quota.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyHomeTest extends Hosted {

	@Test
	public void homeAndMyTabsShowTheAccount() {
		MainsActivity main = MoneySteps.signedIn("120.50");
		MoneySteps.myTab(main);
		assertEquals("120.50", MoneySteps.text(main, "tv_accountBalance"));

		MoneySteps.click(main, "lly_index");
		MoneySteps.homeCell(main, 7);
		android.content.Intent shop = Host.next(main);
		assertEquals(android.content.Intent.ACTION_VIEW, shop.getAction());
		assertEquals("https://mobile.wallet.example/dindin.htm?memberId=" + MoneySteps.ACCOUNT, shop.getDataString());
	}

	/**
	 * The balance screen's quota is answered. Its figures come in dataContent, which only the
	 * real key encrypts: the stand-in refuses with its reason, shown instead of a network error.
	 */
	@Test
	public void balanceScreenAsksForItsQuota() {
		MoneySteps.signedIn("120.50");
		// Opened directly: the My tab opens it only for an account whose id the stand-in can't give (isAgents).
		Robolectric.buildActivity(AmountActivity.class).setup();
		Host.settle(1500);
		assertEquals("无法提供额度信息", ShadowToast.getTextOfLatestToast());
	}
}
