package com.welsalia.purse;

import static org.junit.Assert.assertEquals;

import com.welsalia.purse.activity.main.MainsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 32: the home and My tabs show the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class MoneyHomeTest extends Hosted {

	@Test
	public void homeAndMyTabsShowTheAccount() {
		MainsActivity main = MoneySteps.signedIn("120.50");
		MoneySteps.myTab(main);
		assertEquals("120.50", MoneySteps.text(main, "tv_accountBalance"));
	}
}
