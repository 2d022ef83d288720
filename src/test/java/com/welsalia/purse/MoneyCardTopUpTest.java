package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsalia.purse.activity.topup.TopUpActivity;
import com.welsalia.purse.activity.topup.TopUpResultActivity;
import com.welsalia.purse.activity.topup.TopUpSureActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 19: a top-up from the bound card runs to the result screen, where the order stays in processing. */
@RunWith(RobolectricTestRunner.class)
public class MoneyCardTopUpTest extends Hosted {

	@Test
	public void topUpFromTheBoundCard() {
		MoneySteps.signedIn("10.00");
		MoneySteps.bindCard();
		// The home cell asks a member without real-name certification to certify first (the security
		// tests' job); the screen is opened as that cell opens it for a certified one.
		TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
		Host.settle(1500);
		assertEquals("中国工商银行(2233)", MoneySteps.text(topUp, "tv_bank"));
		// The limits come in dataContent, which only the real key encrypts: the screen keeps its limits
		// at 0 and refuses every positive amount; 0 passes its checks and opens the order.
		MoneySteps.type(topUp, "edAmount", "5");
		MoneySteps.click(topUp, "sure");
		assertEquals(MoneyTopUpTest.string(topUp, "maxAmountHint"), ShadowToast.getTextOfLatestToast());
		MoneySteps.type(topUp, "edAmount", "0");
		MoneySteps.click(topUp, "sure");
		TopUpSureActivity sure = MoneySteps.next(topUp);
		MoneySteps.click(sure, "sendSms");
		MoneySteps.type(sure, "ed_smsCode", BackendServer.state.smsCodes.get(MoneySteps.account().mobile));
		MoneySteps.type(sure, "ed_pwd", "123456");
		MoneySteps.click(sure, "sure");
		// The pay request is signed with the wrapped dKey: the stand-in can't read the amount, so the
		// order stays in processing (F00000039) and the balance keeps its value.
		TopUpResultActivity result = MoneySteps.next(sure);
		assertTrue(Host.texts(result), Host.texts(result).contains(MoneyTopUpTest.string(result, "rechargeProcess")));
		assertEquals("10.00", MoneySteps.account().balance.toPlainString());
		// Paid again, the order is no longer open: the failure shows the server's reason.
		MoneySteps.click(sure, "sure");
		result = MoneySteps.next(sure);
		assertTrue(Host.texts(result), Host.texts(result).contains("没有待支付的充值"));
	}
}
