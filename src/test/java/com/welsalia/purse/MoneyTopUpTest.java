/*
 * Checks the add-cash path of a personal merchant. A paid plugin top-up raises the balance, and
 * the My tab shows the new figure. A zero amount, an amount over the single limit and a payment
 * cancelled in the plugin each leave the balance alone. The string helper lets every check compare
 * against the app's own resource text.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsalia.plugin.activity.WelsaliaChannelActivity;
import com.welsalia.purse.activity.AddCashActivity;
import com.welsalia.purse.activity.AddCashResultActivity;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.MoneyEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A personal merchant tops up through the payment plugin and the balance rises. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTopUpTest extends Hosted {

	@Test
	public void topUpThroughThePaymentPlugin() {
		MoneyEndpoints.merchantTypes.put(MoneySteps.ACCOUNT, "0");
		MainsActivity main = MoneySteps.signedIn("10.00");
		AddCashResultActivity result = MoneySteps.pluginTopUp(main, "25.5");
		assertTrue(Host.texts(result), Host.texts(result).contains(string(result, "addcashresult_payment_successful")));
		// 10.00 plus 25.5 gives 35.50, written with two decimals.
		assertEquals("35.50", MoneySteps.account().balance.toPlainString());
		MoneySteps.myTab(main);
		assertEquals("35.50", MoneySteps.text(main, "tv_accountBalance"));
	}

	/** The amount checks, the server's limit and a cancelled payment, on one account. */
	@Test
	public void addCashRefusesWrongAmountsAndKeepsTheBalanceOnCancel() {
		MoneyEndpoints.merchantTypes.put(MoneySteps.ACCOUNT, "0");
		MainsActivity main = MoneySteps.signedIn("10.00");
		MoneySteps.homeCell(main, 0);
		AddCashActivity addCash = MoneySteps.next(main);
		MoneySteps.type(addCash, "edtAddCash_Amount", "0");
		MoneySteps.click(addCash, "btnAddCash_Commit");
		assertEquals(string(addCash, "transferdinpay_less_zero"), ShadowToast.getTextOfLatestToast());
		// 60000 is over the single limit, which a dialog shows as 1.00 to 50000.00. No screen
		// opens, and the dialog is confirmed away before the next amount is tried.
		MoneySteps.type(addCash, "edtAddCash_Amount", "60000");
		MoneySteps.click(addCash, "btnAddCash_Commit");
		assertTrue(Host.texts(addCash), Host.texts(addCash).contains(
				String.format(string(addCash, "addcash_single_limit"), "1.00", "50000.00")));
		assertNull(Host.next(addCash));
		Flow.answerDialog(true);

		MoneySteps.type(addCash, "edtAddCash_Amount", "5");
		MoneySteps.click(addCash, "btnAddCash_Commit");
		WelsaliaChannelActivity plugin = MoneySteps.next(addCash);
		// Backing out of the plugin counts as a cancel: the result screen says so, and the balance
		// stays at 10.00.
		plugin.onBackPressed();
		AddCashResultActivity result = MoneySteps.next(plugin);
		assertTrue(Host.texts(result), Host.texts(result).contains(string(result, "addcashresult_cancel")));
		assertEquals("10.00", MoneySteps.account().balance.toPlainString());
	}

	/**
	 * Looks the name up as R.string. plus the name through Resource.getResId, so the checks follow
	 * the app's wording rather than copies of it.
	 */
	static String string(Activity screen, String name) {
		return screen.getString(Resource.getResId(screen, "R.string." + name));
	}
}
