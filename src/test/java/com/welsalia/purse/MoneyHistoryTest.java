/*
 * Tops up 42 through the payment plugin, then finds that trade in the transactions tab by its
 * trade number and opens its detail, which must show the number and the amount with two decimals.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.welsalia.purse.activity.DealDetailActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.MoneyEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The transactions tab lists what the account did, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MoneyHistoryTest extends Hosted {

	@Test
	public void historyListsTheTopUp() {
		// Merchant type 0 marks the account as a personal merchant, which the plugin top-up path
		// needs.
		MoneyEndpoints.merchantTypes.put(MoneySteps.ACCOUNT, "0");
		MainsActivity main = MoneySteps.signedIn("0.00");
		MoneySteps.pluginTopUp(main, "42");
		// The test expects the first recorded trade to be this top-up.
		String tradeNo = BackendServer.state.trades.get(0).tradeNo;
		int row = MoneySteps.historyRow(main, deal -> tradeNo.equals(deal.getTradeNo()));
		assertTrue("the top-up is not in the list", row >= 0);
		ExpandableListView list = MoneySteps.find(main.getWindow().getDecorView(), ExpandableListView.class);
		list.performItemClick(null, row, 0);
		DealDetailActivity detail = MoneySteps.next(main);
		String texts = Host.texts(detail);
		System.out.println("[detail] " + texts);
		assertTrue(texts, texts.contains(tradeNo) && texts.contains("42.00"));
	}
}
