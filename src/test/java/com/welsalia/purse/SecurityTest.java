/*
 * Drives the security and profile jobs end to end. signIn first rewrites the account record in
 * BackendServer.state, setting its bound mobile and the md5 of its payment password, and only then
 * starts the app and logs in. Each test walks screens with click, tap, type and keyIn, reads the
 * SMS codes the server recorded, and afterwards checks the stored account or the requests recorded
 * in BackendServer.requests. click opens only the last Activity the tapped screen started,
 * building it with Robolectric. Host.settle after each step lets posted work and server replies
 * run before the next step reads the screen. The helpers are static and shared with
 * SecurityRulesTest and SecurityRealNameTest.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.bean.CountryCode;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.paymentcode.OpenPayQrCodeActivity;
import com.welsalia.purse.activity.paymentcode.PayQrCodeActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.SecurityEndpoints;
import com.welsalia.purse.server.State;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The security and profile jobs, each from a signed-in main screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends Hosted {

	/**
	 * signIn stores the md5 of this value, so every screen that asks for the payment password
	 * accepts it.
	 */
	static final String PAY_PASSWORD = "pay12345";

	@Test
	public void changeLoginPassword() {
		Activity main = signIn();
		Activity secure = click(main, "R.id.lly_about", "R.id.rly_secure");
		Activity pwd = click(secure, "R.id.btnAbout_Password");
		Activity update = click(pwd, "R.id.btnPwdManager_Updatelogin");
		System.out.println(Host.texts(update));
		type(update, "R.id.edtUpdateLoginPwd_NowPwd", Flow.PASSWORD);
		type(update, "R.id.edtUpdateLoginPwd_NewPwd", "newpass88");
		tap(update, "R.id.sendSms");
		Host.settle(1500);
		type(update, "R.id.edtUpdatePayPwd_VerifyCode", sms(Flow.MOBILE));
		tap(update, "R.id.sure");
		Host.settle(1500);
		System.out.println(Host.texts(update));
		// The login password is stored in the form the login request carries, which is loginForm
		// of the md5, whereas the payment password is stored as the plain md5.
		assertEquals(loginForm(CryptoUtils.md5("newpass88")),
				account().password);
	}

	@Test
	public void changePayPassword() {
		Activity main = signIn();
		Activity pwd = click(click(main, "R.id.lly_about", "R.id.rly_secure"), "R.id.btnAbout_Password");
		Activity update = click(pwd, "R.id.btnPwdManager_Updatepay");
		// Both payment fields take input from the on-screen keypad, so they are filled with keyIn
		// rather than type. Both use the same keypad id.
		keyIn(update, "R.id.edtUpdatePayPwd_NowPwd", "R.id.llyTransferWelsalia_keypad", PAY_PASSWORD);
		keyIn(update, "R.id.edtUpdatePayPwd_NewPwd", "R.id.llyTransferWelsalia_keypad", "pay67890");
		tap(update, "R.id.sendSms");
		Host.settle(1500);
		type(update, "R.id.edtUpdatePayPwd_VerifyCode", sms(Flow.MOBILE));
		tap(update, "R.id.sure");
		Host.settle(1500);
		System.out.println(Host.texts(update));
		assertEquals(CryptoUtils.md5("pay67890"), account().payPassword);
	}

	@Test
	public void resetForgottenPayPassword() {
		Activity main = signIn();
		Activity pwd = click(click(main, "R.id.lly_about", "R.id.rly_secure"), "R.id.btnAbout_Password");
		Activity reset = click(pwd, "R.id.btnPwdManager_Searchpay");
		assertEquals("ResetPayPwdActivity", reset.getClass().getSimpleName());
		tap(reset, "R.id.sendSms");
		Host.settle(1500);
		// The reset asks for no current password, only the SMS code and the new one.
		type(reset, "R.id.edtResetPayPwd_NewPwd", "reset2468");
		type(reset, "R.id.edtResetPayPwd_VerifyCode", sms(Flow.MOBILE));
		tap(reset, "R.id.sure");
		Host.settle(1500);
		System.out.println(Host.texts(reset));
		assertEquals(CryptoUtils.md5("reset2468"), account().payPassword);
	}

	@Test
	public void bindMobileWithCountryCode() {
		Activity main = signIn(null);
		Activity info = click(main, "R.id.lly_about", "R.id.rly_userInfo");
		Activity manager = click(info, "R.id.llyUserInfo_phone");
		Activity setPhone = click(manager, "R.id.rlySetPhoneMana_setphone");
		tap(setPhone, "R.id.countryCode_layout");
		Intent pick = Host.next(setPhone);
		Activity countries = open(pick);
		ListView list = (ListView) view(countries, "R.id.country_listview");
		View row = null;
		// Searches the adapter for the item whose code is 852 rather than relying on a fixed row.
		// If none matches, row stays null and the click below throws.
		for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
			if ("852".equals(((CountryCode) list.getAdapter().getItem(i)).getCode())) {
				row = list.getAdapter().getView(i, null, list);
			}
		}
		row.performClick();
		assertTrue(countries.isFinishing());
		// The picker's result is delivered to setPhone by hand, with the result code and Intent
		// the picker set before finishing.
		shadowOf(setPhone).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
		Host.settle(300);
		assertEquals("852", ((TextView) view(setPhone, "R.id.countryCode_ed")).getText().toString());
		type(setPhone, "R.id.edtPhone", "61234567");
		tap(setPhone, "R.id.btnSetPhone_SendMsg");
		Host.settle(1500);
		// The code is looked up under the local number alone, without the country code.
		type(setPhone, "R.id.edSmsCode", BackendServer.state.smsCodes.get("61234567"));
		keyIn(setPhone, "R.id.edtPayPwd", "R.id.llySetPhone_keypad", PAY_PASSWORD);
		tap(setPhone, "R.id.sure");
		Host.settle(3000);
		System.out.println(Host.texts(setPhone));
		// The bound mobile is stored without its country code.
		assertEquals("61234567", account().mobile);
	}

	@Test
	public void changeBoundMobile() {
		Activity main = signIn();
		Activity info = click(main, "R.id.lly_about", "R.id.rly_userInfo");
		Activity manager = click(info, "R.id.llyUserInfo_phone");
		Activity change = click(manager, "R.id.rlySetPhoneMana_changephone");
		// The first step confirms the current mobile with an SMS code and the payment password.
		// The screen it opens then binds the new number with a second code.
		tap(change, "R.id.sendSms");
		Host.settle(1500);
		type(change, "R.id.edtChangePhone_VerifyCode", sms(Flow.MOBILE));
		keyIn(change, "R.id.edtChangePhone_PayPwd", "R.id.llyChangePhone_keypad", PAY_PASSWORD);
		Activity next = click(change, "R.id.sure");
		System.out.println(Host.texts(next));
		type(next, "R.id.edtChangePhoneNext_phone", "13912345678");
		tap(next, "R.id.sendSms");
		Host.settle(1500);
		type(next, "R.id.edtVerifyCode", BackendServer.state.smsCodes.get("13912345678"));
		tap(next, "R.id.sure");
		Host.settle(2000);
		System.out.println(Host.texts(next));
		assertEquals("13912345678", account().mobile);
	}

	@Test
	public void viewProfile() {
		Activity main = signIn();
		Activity info = click(main, "R.id.lly_about", "R.id.rly_userInfo");
		String shown = Host.texts(info);
		System.out.println(shown);
		// The profile shows the bound mobile masked, keeping the first three and last four digits.
		assertTrue(shown, shown.contains("138****8000"));
	}

	/** The home pay-code button of a certified account: the setup first; once turned on, the next start opens the code itself. */
	@Test
	public void paymentCodeTurnedOnOpensFromHome() {
		// The account must be certified for the home button to offer the pay code.
		SecurityEndpoints.certify(Flow.MOBILE, "张三", SecurityRealNameTest.ID_NUMBER);
		Activity open = click(signIn(), "R.id.btnIndex_payqrcode");
		assertEquals(OpenPayQrCodeActivity.class, open.getClass());
		type(open, "R.id.ed_pwd", PAY_PASSWORD);
		tap(open, "R.id.tvConfirm");
		Host.settle(1500);
		assertEquals(PayQrCodeActivity.class.getName(), Host.next(open).getComponent().getClassName());
		// Starting the app again, the same button now goes straight to the code, so the setting
		// outlived the first run.
		Activity again = Flow.start();
		assertEquals(MainsActivity.class, again.getClass());
		tap(again, "R.id.btnIndex_payqrcode");
		assertEquals(PayQrCodeActivity.class.getName(), Host.next(again).getComponent().getClassName());
	}

	@Test
	public void setReservedMessage() {
		Activity main = signIn();
		Activity reserved = click(click(main, "R.id.lly_about", "R.id.rly_secure"), "R.id.btnAbout_ResveredInfo");
		type(reserved, "R.id.edInfo", "蓝色月亮");
		tap(reserved, "R.id.sure");
		Host.settle(1500);
		String shown = Host.texts(reserved);
		System.out.println(shown);
		assertTrue(shown, shown.contains(reserved.getString(Resource.getResId(reserved, "R.string.reserved_info_success"))));
		assertTrue(lastRequest("setMemberReserveInfo").data().has("checkValue"));
	}

	@Test
	public void switchLanguage() {
		Activity main = signIn();
		Activity language = click(main, "R.id.lly_about", "R.id.rly_language");
		// The labels are in English before the switch, and the About tab shows Chinese on the
		// screen opened afterwards.
		assertTrue(Host.texts(language).contains("Simplified Chinese"));
		tap(language, "R.id.rlySetLangue_chinese");
		Host.settle(1500);
		Activity again = open(Host.next(language));
		tap(again, "R.id.lly_about");
		String shown = Host.texts(again);
		System.out.println(shown);
		assertTrue(shown, shown.contains("关于"));
	}

	@Test
	public void sendFeedback() {
		Activity main = signIn();
		Activity advice = click(main, "R.id.lly_about", "R.id.rly_feedback");
		type(advice, "R.id.edtAdvice_Feed", "转账页面希望增加常用联系人");
		tap(advice, "R.id.btnAdvice_Commit");
		Host.settle(1500);
		assertEquals(advice.getString(Resource.getResId(advice, "R.string.submit_success")), toast());
		assertTrue(advice.isFinishing());
		assertTrue(lastRequest("customerAdvice").data().has("content"));
	}

	@Test
	public void versionsAboutAndService() {
		Activity main = signIn();
		Activity edition = click(main, "R.id.lly_about", "R.id.rly_version");
		// The page is loaded with loadDataWithBaseURL, and the shadow keeps the last data it was
		// given.
		String page = shadowOf((android.webkit.WebView) view(edition, "R.id.wvEdition_update")).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("V1.0"));
		// main stays reachable after another screen opened, so its contact row can still be
		// tapped. The row starts a dial Intent carrying the about_phone number.
		tap(main, "R.id.rly_contact");
		Intent dial = Host.next(main);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertTrue(dial.getDataString(), dial.getDataString().contains(main.getString(Resource.getResId(main, "R.string.about_phone"))));
		Activity about = click(main, "R.id.lly_my", "R.id.lly_aboutDDBill");
		String aboutPage = shadowOf((android.webkit.WebView) view(about, "R.id.webView")).getLastLoadDataWithBaseURL().data;
		assertTrue(aboutPage, aboutPage.contains("4000000000"));
	}

	// --- helpers ---

	static BackendServer.Request lastRequest(String endpoint) {
		BackendServer.Request last = null;
		// Keeps overwriting last, so the most recent request to the endpoint wins. The assert
		// fails if none was recorded.
		for (BackendServer.Request request : BackendServer.requests) {
			last = endpoint.equals(request.endpoint) ? request : last;
		}
		assertTrue("no request " + endpoint, last != null);
		return last;
	}

	static String textsOf(View view) {
		StringBuilder out = new StringBuilder();
		// Depth-first, each TextView's text followed by a space. Buttons and EditTexts count as
		// TextViews, and hidden views are not skipped.
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append(' ');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				out.append(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** Types on the screen's safe keyboard into the field: a tap on the field, then its keys. */
	static void keyIn(Activity screen, String editId, String keyboardId, String text) {
		View edit = view(screen, editId);
		// A single ACTION_UP sent straight to the field stands for the tap. The assert below
		// requires the keypad to be visible after it.
		edit.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		Host.settle(300);
		View keyboard = view(screen, keyboardId);
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		for (char c : text.toCharArray()) {
			// Every character needs a Button labelled with it, otherwise the test fails naming the
			// missing key.
			View key = key(keyboard, String.valueOf(c));
			assertTrue("no key " + c, key != null);
			key.performClick();
		}
		// The field must end up holding exactly the keyed text.
		assertEquals(text, ((TextView) edit).getText().toString());
	}

	private static View key(View view, String label) {
		// Returns the first Button, depth-first, whose text equals the label.
		if (view instanceof android.widget.Button && label.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = key(((android.view.ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The app started and the stand-in account logged in (with this bound mobile, or none); the main screen. */
	static Activity signIn() {
		return signIn(Flow.MOBILE);
	}

	static Activity signIn(String mobile) {
		// The record is changed before the app starts, so the login and every later screen see
		// this mobile and payment password.
		State.Account account = Flow.account(Flow.MOBILE, Flow.PASSWORD);
		account.mobile = mobile;
		account.payPassword = CryptoUtils.md5(PAY_PASSWORD);
		return Flow.logIn(Flow.start(), Flow.MOBILE, Flow.PASSWORD);
	}

	/** The last SMS code the stand-in sent to this mobile, as the phone shows it. */
	static String sms(String mobile) {
		return BackendServer.state.smsCodes.get(mobile);
	}

	static State.Account account() {
		return BackendServer.state.accounts.get(Flow.MOBILE);
	}

	/** The login password as the login request carries it (char codes of Base64(md5)). */
	static String loginForm(String md5) {
		// Base64-encodes the md5 and turns the result into its character-code string.
		return com.welsalia.purse.util.CharCodeUtils.toCodeString(com.welsalia.purse.util.Base64.encode(md5));
	}

	static Activity click(Activity screen, String... ids) {
		// Every id is tapped on the same screen, with a pause after each. Only the last Intent
		// that screen started is opened, and the test fails if nothing was started.
		for (String id : ids) {
			tap(screen, id);
			Host.settle(300);
		}
		Intent next = Host.next(screen);
		assertTrue("nothing opened from " + screen.getClass().getSimpleName(), next != null);
		return open(next);
	}

	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) {
		try {
			// The Intent must name its component explicitly. setup runs the screen through create
			// to visible, and a class that cannot be found becomes an IllegalStateException.
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			Host.settle(1000);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static View view(Activity screen, String id) {
		// Resolves the "R.id.name" form by name and fails the test if the screen has no such view.
		View view = screen.findViewById(Resource.getResId(screen, id));
		assertTrue(id + " not on " + screen.getClass().getSimpleName(), view != null);
		return view;
	}

	static void tap(Activity screen, String id) {
		view(screen, id).performClick();
		Host.settle(200);
	}

	static void type(Activity screen, String id, String text) {
		((TextView) view(screen, id)).setText(text);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
