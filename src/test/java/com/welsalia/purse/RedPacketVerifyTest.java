package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.qianxing.activity.AuthenticateActivity;
import com.welsalia.purse.qianxing.activity.IsRealNameVerifyActivity;
import com.welsalia.purse.qianxing.activity.QuickAuthenticationActivity;
import com.welsalia.purse.qianxing.activity.authentica.AuthenticationSuccessActivity;
import com.welsalia.purse.qianxing.activity.authentica.PhoneCheckActivity;
import com.welsalia.purse.qianxing.activity.bankcard.CreaditSelectBank;
import com.welsalia.purse.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name verification by bank card, and the real-name record. The
 * verification screen is opened by its manifest entry (the red-packet error that leads to it needs
 * an unverified sender, which the other red-packet tests are not).
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketVerifyTest extends Hosted {

	static final String ID_NUM = "11010519491231002X";

	@After
	public void tearDown() {
		AuthenticateActivity.authType = 1;
	}

	@Test
	public void verifyByBankCard() {
		AuthenticationSuccessActivity done = verify(memberSignedIn());
		String shown = Host.texts(done);
		assertTrue(shown, shown.contains("User 8000"));
		assertEquals("User 8000", ((PurseApplication) RuntimeEnvironment.getApplication()).getUserInfo().getUserName());
		RedPacketSteps.click(done, "buttonNextStep");
		assertEquals(MainsActivity.class.getName(), Host.next(done).getComponent().getClassName());
	}

	@Test
	public void showMyRealNameRecord() {
		MainsActivity main = memberSignedIn();
		Activity before = RedPacketSteps.open(IsRealNameVerifyActivity.class);
		assertEquals("尚未实名认证", ShadowToast.getTextOfLatestToast());
		assertFalse(Host.texts(before), Host.texts(before).contains("User 8000"));
		verify(main);
		Activity record = RedPacketSteps.open(IsRealNameVerifyActivity.class);
		String shown = Host.texts(record);
		assertTrue(shown, shown.contains("User 8000") && shown.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
	}

	/** The checks before anything is sent: ID number format, complete form (name, card), phone number. */
	@Test
	public void inputRules() {
		memberSignedIn();
		QuickAuthenticationActivity form = form();
		fill(form, "张三", "110105194912310021", "6222020200112233445");
		for (String id : new String[] { "1101051949123100", "11010519491231002Y", "A1234567890", "11010519491231002" }) {
			RedPacketSteps.type(form, "idNumEditText", id);
			RedPacketSteps.click(form, "buttonNextStep");
			assertEquals(id, "身份证格式错误", ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		RedPacketSteps.type(form, "idNumEditText", "m1234567890");
		RedPacketSteps.type(form, "relNameEditText", "");
		RedPacketSteps.click(form, "buttonNextStep");
		RedPacketSteps.type(form, "relNameEditText", "张三");
		RedPacketSteps.type(form, "bankCardNumberEditText", "");
		RedPacketSteps.click(form, "buttonNextStep");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, RedPacketSteps.count("saveAccountApproveInfo"));

		// A valid ID number (the m/h form) and the form complete: the SMS step opens.
		RedPacketSteps.type(form, "bankCardNumberEditText", "6222020200112233445");
		RedPacketSteps.click(form, "buttonNextStep");
		PhoneCheckActivity phone = RedPacketSteps.next(form);
		for (String mobile : new String[] { "", "   " }) {
			RedPacketSteps.type(phone, "editTextCardNumber", mobile);
			RedPacketSteps.click(phone, "sendCodeButton");
			assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(0, RedPacketSteps.count("appMobileByAccount"));
		// A wrong SMS code is refused and leaves the step open for another try.
		RedPacketSteps.type(phone, "editTextCardNumber", Flow.MOBILE);
		RedPacketSteps.click(phone, "sendCodeButton");
		String code = BackendServer.state.smsCodes.get(Flow.MOBILE);
		RedPacketSteps.type(phone, "editTextValidateCode", code.equals("000000") ? "111111" : "000000");
		RedPacketSteps.click(phone, "buttonNextStep");
		assertNull(Host.next(phone));
		RedPacketSteps.type(phone, "editTextValidateCode", code);
		RedPacketSteps.click(phone, "buttonNextStep");
		assertEquals(AuthenticationSuccessActivity.class.getName(), Host.next(phone).getComponent().getClassName());
		assertEquals(2, RedPacketSteps.count("byAccountVerifySubmit"));
	}

	/** Flow's account, signed in. */
	static MainsActivity memberSignedIn() {
		Flow.account(Flow.MOBILE, Flow.PASSWORD);
		return Flow.logIn(Flow.start(), Flow.MOBILE, Flow.PASSWORD);
	}

	/**
	 * The verification's first screen, reached through the slow button of AuthenticateActivity, for
	 * a personal member (memberType "0", 15-character account id), whose name and ID number are
	 * typed in. The stand-in can't say so: the account id comes DES-encrypted under the session key
	 * it can't wrap, and its login answers memberType "1"; the app's session is set as the real
	 * server's login leaves it.
	 */
	static QuickAuthenticationActivity form() {
		com.welsalia.purse.model.UserInfo user = ((PurseApplication) RuntimeEnvironment.getApplication()).getUserInfo();
		user.setMemberType("0");
		user.setAccountId("1000" + Flow.MOBILE);
		AuthenticateActivity start = RedPacketSteps.open(AuthenticateActivity.class);
		RedPacketSteps.click(start, "slowAuthenticButton");
		QuickAuthenticationActivity form = RedPacketSteps.next(start);
		assertTrue(RedPacketSteps.view(form, "idNumEditText").isEnabled());
		return form;
	}

	/** Picks the first bank, types the rest, ticks the agreement. */
	static void fill(QuickAuthenticationActivity form, String name, String idNum, String cardNo) {
		RedPacketSteps.click(form, "selectBankTypeImageView");
		Intent picker = Host.next(form);
		CreaditSelectBank banks = (CreaditSelectBank) Flow.open(picker);
		ListView list = RedPacketSteps.view(banks, "listView");
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Host.returnResult(form, picker, banks);
		RedPacketSteps.type(form, "relNameEditText", name);
		RedPacketSteps.type(form, "idNumEditText", idNum);
		RedPacketSteps.type(form, "bankCardNumberEditText", cardNo);
		RedPacketSteps.type(form, "validateCodeEditText", "4821");
		RedPacketSteps.click(form, "checkBoxAgree");
	}

	/** Runs the verification from its first screen to the success screen. */
	static AuthenticationSuccessActivity verify(MainsActivity main) {
		QuickAuthenticationActivity form = form();
		fill(form, "张三", ID_NUM, "6222020200112233445");
		assertEquals("中国工商银行", RedPacketSteps.text(form, "bankTypeTextView"));
		RedPacketSteps.click(form, "buttonNextStep");
		PhoneCheckActivity phone = RedPacketSteps.next(form);
		RedPacketSteps.type(phone, "editTextCardNumber", Flow.MOBILE);
		RedPacketSteps.click(phone, "sendCodeButton");
		RedPacketSteps.type(phone, "editTextValidateCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		RedPacketSteps.click(phone, "buttonNextStep");
		return RedPacketSteps.next(phone);
	}
}
