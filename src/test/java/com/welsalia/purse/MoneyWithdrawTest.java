/*
 * Exercises the withdraw screen that home cell 1 opens, with the card from bindCard. One test
 * reads the rules page, then withdraws 50 through the SMS and pay-password confirm screen. The
 * other feeds amounts that checkInput refuses, expecting one message each. open and refused keep
 * the navigation and the toast check in one place.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsalia.purse.activity.TransferTimeActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.newwithdraw.NewGetCashActivity;
import com.welsalia.purse.activity.newwithdraw.NewGetCashSureActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A withdrawal to the bound card, and the amount, limit and fee checks of the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class MoneyWithdrawTest extends Hosted {

	@Test
	public void withdrawToTheBoundCard() {
		MainsActivity main = MoneySteps.signedIn("100.00");
		MoneySteps.bindCard();
		NewGetCashActivity cash = open(main);
		MoneySteps.click(cash, "tvGetCash_rule");
		TransferTimeActivity rules = MoneySteps.next(cash);
		assertTrue(Host.texts(rules), Host.texts(rules).contains("0.10%"));
		rules.finish();
		// With this option the fee is 0.1% but at least 2 yuan: 0.1% of 50 is 0.05, so the 2-yuan
		// minimum applies and the real amount is 48.00.
		MoneySteps.click(cash, "rbtGetCash_NextTime");
		MoneySteps.type(cash, "edtGetCash_Amount", "50");
		MoneySteps.click(cash, "btnGetCash_Commit");
		NewGetCashSureActivity sure = MoneySteps.next(cash);
		assertTrue(MoneySteps.text(sure, "tvGetCashSure_real_amount"), MoneySteps.text(sure, "tvGetCashSure_real_amount").startsWith("48.00"));
		MoneySteps.click(sure, "btnGetCashSure_SendMsg");
		MoneySteps.type(sure, "edtGetCashSure_VerifyCode", BackendServer.state.smsCodes.get(MoneySteps.account().mobile));
		MoneySteps.type(sure, "edtGetCashSure_PayPwd", "123456");
		MoneySteps.click(sure, "btnGetCashSure_Commit");
		assertTrue(Host.texts(sure), Host.texts(sure).contains(MoneyTopUpTest.string(sure, "getcash_succee")));
		assertTrue(Flow.answerDialog(true));
		assertTrue(sure.isFinishing());
		// rechargePrevious and recharge are encrypted with the wrapped dKey: the stand-in can't read the
		// amount, so the balance keeps its value.
		assertEquals("100.00", MoneySteps.account().balance.toPlainString());
	}

	/** checkInput's messages in their order, and the fee of the fast arrival (0.1%, at least 2 yuan). */
	@Test
	public void withdrawRefusesWrongAmounts() {
		MainsActivity main = MoneySteps.signedIn("100.00");
		MoneySteps.bindCard();
		NewGetCashActivity cash = open(main);
		// An empty amount, a malformed decimal, zero, and 100.01 (one cent above the 100.00
		// balance) each meet a different check.
		refused(cash, "", "getcash_code_notnull_amount");
		refused(cash, "1.", "input_amount_error");
		refused(cash, "0", "transferdinpay_less_zero");
		refused(cash, "100.01", "transferforeign_tv_over_day_max_money");
		MoneySteps.click(cash, "rbtGetCash_NextTime");
		// 1.5 is below the 2.0 fee minimum, so the toast joins that figure with the money unit.
		MoneySteps.type(cash, "edtGetCash_Amount", "1.5");
		MoneySteps.click(cash, "btnGetCash_Commit");
		assertEquals(MoneyTopUpTest.string(cash, "transferbanknext_amount_less") + "2.0"
				+ MoneyTopUpTest.string(cash, "app_money_unit"), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Home cell 1 opens the withdraw screen, which must show the bound card's bank before any test
	 * goes on.
	 */
	static NewGetCashActivity open(MainsActivity main) {
		MoneySteps.homeCell(main, 1);
		NewGetCashActivity cash = MoneySteps.next(main);
		assertEquals(Host.texts(cash), "中国工商银行", MoneySteps.text(cash, "tvGetCash_BankName"));
		return cash;
	}

	/**
	 * Types the amount, presses commit by its resource id and waits 500 ms. The amount is the
	 * assertion message, so a failure names the input that got the wrong toast.
	 */
	static void refused(NewGetCashActivity cash, String amount, String message) {
		MoneySteps.type(cash, "edtGetCash_Amount", amount);
		cash.findViewById(com.welsalia.purse.tools.Resource.getResId(cash, "R.id.btnGetCash_Commit")).performClick();
		Host.settle(500);
		assertEquals(amount, MoneyTopUpTest.string(cash, message), ShadowToast.getTextOfLatestToast());
	}
}
