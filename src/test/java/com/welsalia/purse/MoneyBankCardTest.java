package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.activity.AddBankCardNextActivity;
import com.welsalia.purse.activity.AddBankCardSureActivity;
import com.welsalia.purse.activity.DeleteBindBankCardActivity;
import com.welsalia.purse.activity.MyBankCardActivity;
import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.activity.SupportBankActivity;
import com.welsalia.purse.server.BackendServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A card added runs to the card list; a bound card is listed and released. */
@RunWith(RobolectricTestRunner.class)
public class MoneyBankCardTest extends Hosted {

	/**
	 * The bank chosen from the account-bank list, card number, province and city; the reserved
	 * mobile and the agreement; the SMS code and pay password; the success dialog opens the card list,
	 * which shows the new deposit card (its bank and number are signed away from the stand-in).
	 */
	@Test
	public void addCardRunsToTheCardList() {
		MoneySteps.signedIn("0.00");
		AddBankCardActivity add = Host.launch(AddBankCardActivity.class, new Intent());
		Host.settle(1000);
		MoneySteps.click(add, "rly_selectBank");
		Intent banks = Host.next(add);
		SupportBankActivity support = (SupportBankActivity) Host.open(banks, 1500);
		AdapterView<?> list = MoneySteps.find(support.getWindow().getDecorView(), AdapterView.class);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Host.returnResult(add, banks, support);
		assertEquals("中国工商银行", MoneySteps.text(add, "tv_selectBankHint"));
		MoneySteps.type(add, "ct_BankCardNo", "6222021234567890123");
		pick(add, "rly_selectProvince", 2);
		pick(add, "city_layout", 1);
		Flow.click(add, "R.id.sure");
		Host.settle(1500);
		AddBankCardNextActivity next = (AddBankCardNextActivity) Flow.open(Host.next(add));
		assertEquals("中国工商银行", MoneySteps.text(next, "tv_bankCategrory"));
		assertEquals("0123", MoneySteps.text(next, "tv_cardNo"));
		MoneySteps.type(next, "ct_mobileNo", Flow.MOBILE);
		Flow.click(next, "R.id.sure");
		Host.settle(1500);
		AddBankCardSureActivity sure = (AddBankCardSureActivity) Flow.open(Host.next(next));
		MoneySteps.click(sure, "btn_sendVerifyCode");
		MoneySteps.type(sure, "ct_verifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		MoneySteps.type(sure, "edtAddBankCard_PayPwd", "123456");
		Flow.click(sure, "R.id.sure");
		Host.settle(1500);
		assertTrue(Host.texts(sure), Host.texts(sure).contains(MoneyTopUpTest.string(sure, "AddBankCardSuccessful")));
		Flow.answerDialog(true);
		MyBankCardActivity cards = (MyBankCardActivity) Flow.open(Host.next(sure));
		assertEquals("1", MoneySteps.account().cards.get(0).get("withhold"));
		assertEquals(1, MoneySteps.<AdapterView<?>>view(cards, "lv_bankList").getAdapter().getCount());
		assertTrue(Host.texts(cards), Host.texts(cards).contains(MoneyTopUpTest.string(cards, "DepoistCard")));
	}

	/** The bound card is listed, and a long press opens its release with the payment password. */
	@Test
	public void boundCardIsListedAndReleased() {
		MoneySteps.signedIn("0.00");
		Map<String, String> card = MoneySteps.bindCard();
		// Opened directly: the My tab gates it on the account id, as for the add-card screen.
		MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
		Host.settle(1500);
		assertTrue(Host.texts(cards), Host.texts(cards).contains("中国工商银行"));
		AdapterView<?> list = MoneySteps.view(cards, "lv_bankList");
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		Host.settle(500);
		Flow.answerDialog(true);
		DeleteBindBankCardActivity release = MoneySteps.next(cards);
		MoneySteps.type(release, "edtAddBankCard_PayPwd", "123456");
		MoneySteps.click(release, "btnFinish");
		assertTrue(Host.texts(release), Host.texts(release).contains(MoneyTopUpTest.string(release, "BindSuccessful")));
		assertEquals(null, card.get("withhold"));
	}

	/**
	 * A card whose information is missing (cardFlag "011") is completed: no mobile, no code;
	 * then province, city, reserved mobile and SMS code, confirmed; the screen returns RESULT_OK.
	 */
	@Test
	public void missingCardInfoIsCompleted() {
		MoneySteps.signedIn("0.00");
		Map<String, String> card = new HashMap<>();
		card.put("memberBindId", "B1");
		card.put("bankName", "中国工商银行");
		card.put("bankCode", "ICBC");
		card.put("bankCardNo", "6222021234567890123");
		card.put("bankCardType", "0");
		card.put("territoryFlag", "1");
		card.put("cardFlag", "011");
		MoneySteps.account().cards.add(card);
		// Opened for a result before paying with this card (top-up, withdrawal, transfers).
		ReBindCardActivity rebind = Host.launch(ReBindCardActivity.class,
				new Intent().putExtra("memberBindId", "B1").putExtra("functionType", "dk"));
		Host.settle(1500);
		MoneySteps.click(rebind, "btn_sendVerifyCode");
		assertEquals(MoneyTopUpTest.string(rebind, "inutPhone"), ShadowToast.getTextOfLatestToast());
		MoneyCardWithdrawTest.choose(rebind, "provinceLayout", 2);
		MoneyCardWithdrawTest.choose(rebind, "lly_selectCity", 0);
		assertEquals("广东省 广州市", MoneySteps.text(rebind, "rebind_province") + " " + MoneySteps.text(rebind, "tv_selectBankHint"));
		MoneySteps.type(rebind, "ed_phone", Flow.MOBILE);
		MoneySteps.click(rebind, "btn_sendVerifyCode");
		MoneySteps.type(rebind, "ct_verifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		Flow.click(rebind, "R.id.sure");
		Host.settle(500);
		// The confirm dialog's buttons are swapped by the caller: the one that reads "sure" submits.
		Flow.clickDialog("R.id.btShow_cancle");
		Host.settle(1500);
		assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(rebind).getResultCode());
		assertEquals("111", card.get("cardFlag"));
	}

	/** Taps the row (the first tap fetches the list, the second opens it), chooses this entry and hands the choice back. */
	static void pick(AddBankCardActivity add, String row, int position) {
		MoneySteps.click(add, row);
		MoneySteps.click(add, row);
		Intent intent = Host.next(add);
		ShowListActivity list = Robolectric.buildActivity(ShowListActivity.class, intent).setup().get();
		Host.settle(500);
		AdapterView<?> view = MoneySteps.view(list, "lvShowList");
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		Shadows.shadowOf(add).receiveResult(intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
		Host.settle(500);
	}
}
