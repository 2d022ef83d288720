package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.activity.RealNameAuthInfoActivity;
import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.activity.RealNameAuthenticationNextActivity;
import com.welsalia.purse.activity.RealNameAuthenticationSureActivity;
import com.welsalia.purse.activity.UserInfoActivity;
import com.welsalia.purse.activity.authentication.AuthenticationActivity;
import com.welsalia.purse.activity.authentication.EdAuthenticationActivity;
import com.welsalia.purse.activity.authentication.NewAuthActivity;
import com.welsalia.purse.activity.authentication.NewAuthDetailActivity;
import com.welsalia.purse.activity.authentication.NewBankAuthActivity;
import com.welsalia.purse.activity.authentication.PhoneAuthenticationActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.SecurityEndpoints;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name authentication: its screens to the record it leaves, and the input rules its
 * first two screens check before anything is sent; the account level and the older
 * approvals hub of a certified account.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRealNameTest extends Hosted {

	static final String ID_NUMBER = "11010519491231002X";

	/**
	 * The form (its prefill of name and ID number is dataContent, which the stand-in can't make for
	 * the app: they are typed here), the reserved mobile, the SMS code and payment password; the
	 * success opens the profile, which shows the account certified and its record.
	 */
	@Test
	public void realNameAuthenticationIsRecorded() {
		Activity info = SecurityTest.click(SecurityTest.signIn(), "R.id.lly_about", "R.id.rly_userInfo");
		Activity form = SecurityTest.click(info, "R.id.rlyUserInfo_realname_verify");
		Flow.type(form, "R.id.ct_AccountName", "张三");
		Flow.type(form, "R.id.ct_identityNo", ID_NUMBER);
		pick(form, "R.id.rly_selectBank");
		Flow.type(form, "R.id.ct_BankCardNo", "6222020200112233445");
		pick(form, "R.id.rly_selectProvince");
		pick(form, "R.id.city_layout");
		Flow.click(form, "R.id.sure");
		Host.settle(1500);
		Activity next = Flow.open(Host.next(form));
		assertEquals(RealNameAuthenticationNextActivity.class, next.getClass());
		Flow.type(next, "R.id.ct_mobileNo", Flow.MOBILE);
		Flow.click(next, "R.id.btnNext");
		Activity sure = Flow.open(Host.next(next));
		Flow.click(sure, "R.id.btn_sendVerifyCode");
		Host.settle(1000);
		Flow.type(sure, "R.id.ct_verifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		Flow.type(sure, "R.id.edtAddBankCard_PayPwd", SecurityTest.PAY_PASSWORD);
		Flow.click(sure, "R.id.btnFinish");
		Host.settle(1500);
		assertTrue(Host.texts(sure), Host.texts(sure).contains(sure.getString(Resource.getResId(sure, "R.string.RealNameAuthSuccessfull"))));
		Flow.answerDialog(true);
		Activity profile = Flow.open(Host.next(sure));
		assertEquals(UserInfoActivity.class, profile.getClass());
		Activity record = SecurityTest.click(profile, "R.id.rlyUserInfo_realname_verify");
		assertEquals(RealNameAuthInfoActivity.class, record.getClass());
		assertTrue(Host.texts(record), Host.texts(record).contains("User 8000"));
	}

	/**
	 * The My tab opens the account level (its levels are dataContent, which the app can't read from
	 * the stand-in, so its tiles wait: the bank verification is opened as its tile opens it, with the
	 * name and ID number); the bank, card number, province and city, reserved mobile and SMS code; the
	 * details open, and the profile shows the account one level up.
	 */
	@Test
	public void bankVerificationRaisesTheLevel() {
		SecurityEndpoints.certify(Flow.MOBILE, "张三", ID_NUMBER);
		Activity main = SecurityTest.signIn();
		int toasts = ShadowToast.shownToastCount();
		assertEquals(NewAuthActivity.class, SecurityTest.click(main, "R.id.lly_my", "R.id.lly_authUpgrade").getClass());
		assertEquals(toasts, ShadowToast.shownToastCount());
		Activity bank = Host.launch(NewBankAuthActivity.class, new Intent().putExtra("realName", "张三").putExtra("idCard", ID_NUMBER));
		pick(bank, "R.id.lly_selectBank");
		Flow.type(bank, "R.id.ct_BankCardNo", "6222020200112233445");
		pick(bank, "R.id.rly_selectProvince");
		pick(bank, "R.id.city_layout");
		Flow.type(bank, "R.id.ct_PhoneNo", Flow.MOBILE);
		Flow.click(bank, "R.id.btn_sendVerifyCode");
		Host.settle(1000);
		Flow.type(bank, "R.id.ct_verifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		Flow.click(bank, "R.id.sure");
		Host.settle(1500);
		assertEquals(NewAuthDetailActivity.class, Flow.open(Host.next(bank)).getClass());
		Activity info = SecurityTest.click(main, "R.id.lly_about", "R.id.rly_userInfo");
		assertTrue(Host.texts(info), Host.texts(info).contains("\u2161"));
	}

	/**
	 * The older approvals hub and its phone and education screens, which nothing in the app starts:
	 * opened by their manifest entries (the ID number given as the hub gives it); each is approved.
	 */
	@Test
	public void phoneAndEducationAreApproved() {
		SecurityEndpoints.certify(Flow.MOBILE, "张三", ID_NUMBER);
		SecurityTest.signIn();
		int toasts = ShadowToast.shownToastCount();
		Host.launch(AuthenticationActivity.class, new Intent());
		Host.settle(1000);
		assertEquals(toasts, ShadowToast.shownToastCount());
		Activity phone = Host.launch(PhoneAuthenticationActivity.class, new Intent().putExtra("ID", ID_NUMBER));
		Flow.type(phone, "R.id.ed_phone", Flow.MOBILE);
		Activity education = Host.launch(EdAuthenticationActivity.class, new Intent().putExtra("ID", ID_NUMBER));
		Flow.type(education, "R.id.ed_school", "北京大学");
		Flow.type(education, "R.id.ed_no", "100011201505000123");
		for (Activity screen : new Activity[] {phone, education}) {
			Flow.click(screen, "R.id.sure");
			Host.settle(1500);
			assertTrue(Host.texts(screen), Host.texts(screen).contains(screen.getString(Resource.getResId(screen, "R.string.AuthSuccessfull"))));
			Flow.answerDialog(true);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void realNameFormRules() {
		MainsActivity main = Flow.startAndLogIn();
		// About tab -> user info -> the real-name row (not yet certified) opens the form.
		Activity info = SecurityTest.click(main, "R.id.lly_about", "R.id.rly_userInfo");
		Activity form = SecurityTest.click(info, "R.id.rlyUserInfo_realname_verify");
		assertEquals(RealNameAuthenticationActivity.class, form.getClass());
		View submit = form.findViewById(Resource.getResId(form, "R.id.sure"));
		Flow.type(form, "R.id.ct_BankCardNo", "6222020200112233445");
		assertFalse(submit.isEnabled());
		Flow.click(form, "R.id.city_layout");
		assertEquals(form.getString(Resource.getResId(form, "R.string.FirstSelectProvince")),
				ShadowToast.getTextOfLatestToast());

		// The reserved mobile: 11 to 15 digits, an 11-digit one must be a mobile number.
		Activity next = Flow.open(new Intent(main, RealNameAuthenticationNextActivity.class)
				.putExtra("accountName", "张三").putExtra("BankName", "工商银行")
				.putExtra("bankNo", "6222020200112233445").putExtra("bankCode", "ICBC"));
		String badFormat = next.getString(Resource.getResId(next, "R.string.not_correctFormat"));
		for (String mobile : new String[] {"1380013", "23800138000"}) {
			Flow.type(next, "R.id.ct_mobileNo", mobile);
			Flow.click(next, "R.id.btnNext");
			assertEquals(badFormat, ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(next).getNextStartedActivity());
		}
		Flow.type(next, "R.id.ct_mobileNo", Flow.MOBILE);
		Flow.click(next, "R.id.btnNext");
		Intent sure = shadowOf(next).getNextStartedActivity();
		assertEquals(RealNameAuthenticationSureActivity.class.getName(), sure.getComponent().getClassName());
		assertEquals(Flow.MOBILE, sure.getStringExtra("MobileNo"));
	}

	/** Taps the row, chooses the first entry of the list it opens and hands the choice back. */
	private static void pick(Activity form, String row) {
		Flow.click(form, row);
		Host.settle(1500);
		Intent intent = Host.next(form);
		Activity screen = Flow.open(intent);
		AdapterView<?> view = MoneySteps.find(screen.getWindow().getDecorView(), AdapterView.class);
		view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
		Host.returnResult(form, intent, screen);
	}
}
