/*
 * Walks the binding of a withholding card through its screens, from a signed-in account to the
 * success page. The test opens the identity screen itself and hands its result back to the bind
 * screen. It then fills the card screen, using pick for the bank, province and city pickers, and
 * finishes with the SMS step. The code it types is read from BackendServer.state.smsCodes, and the
 * account's card list is checked before and after the correct code.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.welsalia.purse.qianxing.activity.BindAndWithholdActivity;
import com.welsalia.purse.qianxing.activity.bankcard.BankCardInformationActivity;
import com.welsalia.purse.qianxing.activity.bankcard.BankCardPhoneCheckActivity;
import com.welsalia.purse.qianxing.activity.bankcard.BankCardSettingSuccessActivity;
import com.welsalia.purse.qianxing.activity.bankcard.IdentityInformationActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Bind a withholding card (identity, bank, province and city, SMS code); its release
 * is RedPacketCardsTest's. Nothing in the app starts BindAndWithholdActivity, nor IdentityInformationActivity
 * (its button is hidden): both are opened by their manifest entries.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketWithholdTest extends Hosted {

	/** Opens the picker the screen started for a result, taps this row and hands the pick back. */
	static void pick(Activity from, String row, int position) {
		// The tap must start an Activity, because Host.next takes that Intent. The same Intent is
		// later passed to returnResult, so the picker's result reaches from as the answer to that
		// very request.
		RedPacketSteps.click(from, row);
		Intent started = Host.next(from);
		Activity picker = Flow.open(started);
		AdapterView<?> list = RedPacketSteps.view(picker, "listView");
		// The row view is built from the adapter with no convertView, so the click does not depend
		// on the list having laid out its children. The position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Lets the picker set its result and finish before that result is handed back.
		Host.settle(300);
		RedPacketSteps.returnResult(from, started, picker);
	}

	/**
	 * Prefixes the bare name with "R.string." and resolves it by name, then formats it with args.
	 * For example, string(done, "withhold_limit", "5000.00", "50000.00") yields the app's own
	 * limit line in the current locale.
	 */
	static String string(Activity screen, String name, Object... args) {
		return screen.getString(com.welsalia.purse.tools.Resource.getResId(screen, "R.string." + name), args);
	}

	@Test
	public void bindAWithholdingCard() {
		RedPacketSteps.signedIn("0.00");
		BindAndWithholdActivity bind = RedPacketSteps.open(BindAndWithholdActivity.class);
		// No identity has been chosen yet. Without the agreement ticked, the next step only shows
		// the toast and opens nothing.
		assertEquals("未设置", RedPacketSteps.text(bind, "textViewNumber"));
		RedPacketSteps.click(bind, "buttonNextStep");
		assertEquals("请先同意及勾选智汇宝银行卡代扣协议!", ShadowToast.getTextOfLatestToast());

		// The identity: a malformed ID number is refused.
		Intent ask = new Intent(bind, IdentityInformationActivity.class);
		// The result comes back to bind through this same Intent in returnResult.
		bind.startActivityForResult(ask, 10);
		IdentityInformationActivity identity = (IdentityInformationActivity) Flow.open(Host.next(bind));
		RedPacketSteps.type(identity, "editTextName", "张三");
		// Fourteen digits is refused. The 18-digit number typed next is accepted and shows up in
		// textViewNumber.
		RedPacketSteps.type(identity, "editTextNumber", "11010119900307");
		RedPacketSteps.click(identity, "buttonConfirm");
		assertEquals("身份证格式错误", ShadowToast.getTextOfLatestToast());
		RedPacketSteps.type(identity, "editTextNumber", "110101199003071234");
		RedPacketSteps.click(identity, "buttonConfirm");
		RedPacketSteps.returnResult(bind, ask, identity);
		assertEquals("110101199003071234", RedPacketSteps.text(bind, "textViewNumber"));

		RedPacketSteps.click(bind, "checkBoxAgree");
		RedPacketSteps.click(bind, "buttonNextStep");
		BankCardInformationActivity card = RedPacketSteps.next(bind);
		// The city row refuses to open before a province is chosen.
		RedPacketSteps.click(card, "cityLinearLayout");
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		// The order is bank, then province, then city, since the city picker needs a province.
		// Positions are zero-based, so the names asserted below depend on each list's order.
		pick(card, "selectBankTypeImageView", 1);
		pick(card, "proviceLinearLayout", 2);
		pick(card, "cityLinearLayout", 0);
		System.out.println("[card] " + Host.texts(card));
		assertTrue(Host.texts(card), Host.texts(card).contains("中国农业银行"));
		assertTrue(Host.texts(card), Host.texts(card).contains("广州市"));
		RedPacketSteps.type(card, "bankCardNumberEditText", "6228480000000000000");
		RedPacketSteps.type(card, "phoneNumberEditText", Flow.MOBILE);
		RedPacketSteps.type(card, "passwordEditText", "123456");
		RedPacketSteps.type(card, "validateCodeEditText", "1234");
		RedPacketSteps.click(card, "buttonNextStep");
		BankCardPhoneCheckActivity phone = RedPacketSteps.next(card);

		// The SMS code: a wrong one is refused, the one sent binds the card.
		RedPacketSteps.click(phone, "sendCodeButton");
		String sent = BackendServer.state.smsCodes.get(Flow.MOBILE);
		// Types a code that surely differs from the sent one: "111111" if the server sent
		// "000000", otherwise "000000".
		RedPacketSteps.type(phone, "editTextValidateCode", "000000".equals(sent) ? "111111" : "000000");
		RedPacketSteps.click(phone, "buttonNextStep");
		// A refused code leaves the account without any card.
		assertEquals(0, RedPacketSteps.account().cards.size());
		RedPacketSteps.type(phone, "editTextValidateCode", sent);
		RedPacketSteps.click(phone, "buttonNextStep");
		BankCardSettingSuccessActivity done = RedPacketSteps.next(phone);
		assertTrue(Host.texts(done), Host.texts(done).contains(string(done, "withhold_contract", "已开通")));
		assertTrue(Host.texts(done), Host.texts(done).contains(string(done, "withhold_limit", "5000.00", "50000.00")));
		// The first card record carries the withholding flag "1".
		assertEquals("1", RedPacketSteps.account().cards.get(0).get("withhold"));
	}
}
