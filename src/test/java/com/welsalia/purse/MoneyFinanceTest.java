/*
 * Drives the wealth-management screens from the My tab. One test takes a seeded holding out to the
 * balance, then finds the take-out in the transaction history after the app starts again. The
 * other walks the product list, a product's detail, the buy screen's amount checks and the help
 * pages. Each step moves on through MoneySteps.next and reads the screen through Host.texts.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.MoneyEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wealth-management products. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFinanceTest extends Hosted {

	/**
	 * Clicks the row at this position in the first ListView under the screen's decor view,
	 * building the row view from the adapter as a tap would, then waits a second for the screen it
	 * opens.
	 */
	static void tapRow(Activity screen, int position) {
		ListView list = MoneySteps.find(screen.getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.settle(1000);
	}

	@Test
	public void holdingIsTakenOutToTheBalance() {
		// Seeds a holding of P001 before sign-in, so the buys list has it at row 0; its two
		// amounts reappear in the balance check below.
		MoneyEndpoints.hold(MoneySteps.ACCOUNT, "P001", "1000", "3.45");
		MainsActivity main = MoneySteps.signedIn("10.00");
		MoneySteps.myTab(main);
		MoneySteps.click(main, "lly_myFinancial");
		Activity index = MoneySteps.next(main);
		MoneySteps.click(index, "llyFinancialCount");
		Activity buys = MoneySteps.next(index);
		tapRow(buys, 0);
		Activity detail = MoneySteps.next(buys);
		MoneySteps.click(detail, "btnTakeOut");
		Activity takeOut = MoneySteps.next(detail);
		MoneySteps.type(takeOut, "edtPayPwd", "123456");
		MoneySteps.click(takeOut, "btnTakeOut");
		Activity success = MoneySteps.next(takeOut);
		// 10.00 at sign-in plus the held 1000 and 3.45 gives 1013.45, so the whole holding went
		// into the balance.
		assertEquals("1013.45", MoneySteps.account().balance.toPlainString());
		// The take-outs list shows how it was taken out and its status.
		MoneySteps.click(success, "btnFinacialManager");
		Activity manager = MoneySteps.next(success);
		MoneySteps.click(manager, "btnTakeOutHistory");
		Activity takeOuts = MoneySteps.next(manager);
		String texts = Host.texts(takeOuts);
		// The product's name must appear, and no field may render as the text null.
		assertTrue(texts, texts.contains("稳健宝30天") && !texts.contains("null"));
		// The take-out screen's signature check closed the app (the stand-in's native library matches no
		// signature); started again, its history shows the take-out finished.
		main = (MainsActivity) Flow.start();
		// Trade type 16 picks the take-out's row, and historyRow gives its flat list position,
		// which performItemClick takes without a view.
		int row = MoneySteps.historyRow(main, deal -> "16".equals(deal.getTradeType()));
		MoneySteps.<ExpandableListView>find(main.getWindow().getDecorView(), ExpandableListView.class).performItemClick(null, row, 0);
		Activity deal = MoneySteps.next(main);
		assertTrue(Host.texts(deal), Host.texts(deal).contains(MoneyTopUpTest.string(deal, "transaction_success")));
	}

	/** Products, their detail, the buy screen's limits and the help pages. */
	@Test
	public void productsDetailBuyLimitsAndHelp() {
		MainsActivity main = MoneySteps.signedIn("500.00");
		MoneySteps.myTab(main);
		MoneySteps.click(main, "lly_myFinancial");
		Activity index = MoneySteps.next(main);
		MoneySteps.click(index, "btnBuyFinancial");
		Activity products = MoneySteps.next(index);
		String texts = Host.texts(products);
		assertTrue(texts, texts.contains("稳健宝30天") && texts.contains("安心宝90天"));
		tapRow(products, 1);
		Activity detail = MoneySteps.next(products);
		assertTrue(Host.texts(detail), Host.texts(detail).contains("安心宝90天"));
		MoneySteps.click(detail, "btnBuy");
		Activity buy = MoneySteps.next(detail);
		// 999 and 100001 fall below and above the range this product's buy screen accepts, and
		// each is refused with its own message.
		MoneySteps.type(buy, "edtBuyAmount", "999");
		MoneySteps.click(buy, "btnBuy");
		assertEquals(MoneyTopUpTest.string(buy, "fina_buy_amount_less_limit"), ShadowToast.getTextOfLatestToast());
		MoneySteps.type(buy, "edtBuyAmount", "100001");
		MoneySteps.click(buy, "btnBuy");
		assertEquals(MoneyTopUpTest.string(buy, "fina_buy_amount_more_limit"), ShadowToast.getTextOfLatestToast());

		// The index screen kept from earlier is still held here, so its help button is pressed
		// directly instead of navigating back to it.
		MoneySteps.click(index, "ivQuestion");
		Activity help = MoneySteps.next(index);
		assertTrue(Host.texts(help), Host.texts(help).contains("如何转出"));
		tapRow(help, 1);
		Activity page = MoneySteps.next(help);
		assertTrue(Host.texts(page), Host.texts(page).contains("如何转出"));
	}
}
