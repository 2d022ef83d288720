package com.welsalia.purse;

import static org.junit.Assert.assertEquals;

import com.welsalia.purse.activity.main.MainsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 32: the home and My tabs show the signed-in account; the home grid's shop cell opens its link.
 * The mobile top-up cell's link comes in dataContent, which the app can't read from the stand-in.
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
}
