package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.activity.AddBankCardNextActivity;
import com.welsalia.purse.activity.AddBankCardSureActivity;
import com.welsalia.purse.activity.SupportBankActivity;
import com.welsalia.purse.activity.topup.TopUpActivity;
import com.welsalia.purse.activity.topup.TopUpResultActivity;
import com.welsalia.purse.activity.topup.TopUpSureActivity;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A top-up from the bound card, or with a new card, runs to the result screen, where the order stays in processing. */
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

	/**
	 * With no bound card the screen offers a new one; the add-card screen, opened
	 * for the top-up, looks the bank up from the card number (its answer, in dataContent, can't be read),
	 * then takes it from the list. The card step's answer (ID number, order) also comes in dataContent, so
	 * the app goes no further there; the next screens, opened as it would open them, bind the card and
	 * leave the top-up in processing. A card of that bank, once known by its code, is then offered.
	 */
	@Test
	public void topUpWithANewCard() {
		MoneySteps.signedIn("10.00");
		TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
		Host.settle(1500);
		assertEquals(MoneyTopUpTest.string(topUp, "useNewcard"), MoneySteps.text(topUp, "tv_bank"));
		MoneySteps.type(topUp, "edAmount", "0");
		MoneySteps.click(topUp, "sure");
		AddBankCardActivity add = MoneySteps.next(topUp);
		MoneySteps.type(add, "ct_BankCardNo", "6222021234567890123");
		MoneySteps.click(add, "rly_selectBank");
		assertNotEquals(MoneyTopUpTest.string(add, "net_error"), ShadowToast.getTextOfLatestToast());
		MoneySteps.click(add, "rly_selectBank");
		Intent banks = Host.next(add);
		SupportBankActivity support = (SupportBankActivity) Host.open(banks, 1500);
		AdapterView<?> list = MoneySteps.find(support.getWindow().getDecorView(), AdapterView.class);
		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		String code = ((BankInfo) list.getAdapter().getItem(4)).getBankCode();
		Host.returnResult(add, banks, support);
		assertEquals("交通银行", MoneySteps.text(add, "tv_selectBankHint"));
		MoneyBankCardTest.pick(add, "rly_selectProvince", 2);
		MoneyBankCardTest.pick(add, "city_layout", 1);
		Flow.click(add, "R.id.sure");
		Host.settle(1500);
		assertNotEquals(MoneyTopUpTest.string(add, "net_error"), ShadowToast.getTextOfLatestToast());
		AddBankCardNextActivity next = Host.launch(AddBankCardNextActivity.class, new Intent()
				.putExtra("fromWhere", "TopUpActivity").putExtra("zhb", "").putExtra("BankCode", code)
				.putExtra("BankName", "交通银行").putExtra("BankNo", "6222021234567890123").putExtra("CardType", "0"));
		Host.settle(1000);
		MoneySteps.type(next, "ct_mobileNo", Flow.MOBILE);
		Flow.click(next, "R.id.sure");
		Host.settle(1500);
		AddBankCardSureActivity sure = MoneySteps.next(next);
		MoneySteps.click(sure, "btn_sendVerifyCode");
		MoneySteps.type(sure, "ct_verifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		MoneySteps.type(sure, "edtAddBankCard_PayPwd", "123456");
		Flow.click(sure, "R.id.sure");
		Host.settle(1500);
		TopUpResultActivity result = MoneySteps.next(sure);
		assertTrue(Host.texts(result), Host.texts(result).contains(MoneyTopUpTest.string(result, "rechargeProcess")));
		assertEquals("1", MoneySteps.account().cards.get(0).get("withhold"));
		assertEquals("10.00", MoneySteps.account().balance.toPlainString());
		// The bank and number were signed away from the stand-in; with them, the card is offered.
		MoneySteps.account().cards.get(0).put("bankCode", code);
		MoneySteps.account().cards.get(0).put("bankName", "交通银行");
		MoneySteps.account().cards.get(0).put("bankCardLastFour", "0123");
		topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
		Host.settle(1500);
		assertEquals("交通银行(0123)", MoneySteps.text(topUp, "tv_bank"));
	}
}
