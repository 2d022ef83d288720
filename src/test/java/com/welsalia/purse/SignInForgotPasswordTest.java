/*
 * Drives the forgot-password screens through Robolectric against the in-process BackendServer.
 * smsStep walks from the login link through the account and captcha to the SMS screen, and each
 * test then reads the code the server recorded for the mobile. An uncertified account goes from
 * the SMS code straight to the reset screen; once SecurityEndpoints.certify has recorded a name
 * and ID number, an ID screen sits in between. Host.settle follows each click that sends a
 * request, so the answer and the next screen's intent are there before they are read.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.newwithdraw.NewLoginPwdIdCardActivity;
import com.welsalia.purse.activity.newwithdraw.NewLoginPwdNextActivity;
import com.welsalia.purse.activity.newwithdraw.NewResetLoginPwdActivity;
import com.welsalia.purse.activity.newwithdraw.NewSearchLoginPwdActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.SecurityEndpoints;
import com.welsalia.purse.server.SignInEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten login password (account and captcha, SMS code, a wrong one told, the ID number when certified, new password). */
@RunWith(RobolectricTestRunner.class)
public class SignInForgotPasswordTest extends Hosted {

	/**
	 * Without certify the account has no ID record, so the right SMS code leads directly to
	 * NewResetLoginPwdActivity.
	 */
	@Test
	public void resetsTheLoginPassword() {
		Flow.account(Flow.MOBILE, "forgotten1");
		Activity sms = smsStep();
		Flow.click(sms, "R.id.btnLoginPwdNext_SendMsg");
		Host.settle(1000);
		String code = BackendServer.state.smsCodes.get(Flow.MOBILE);
		// Builds a wrong code of the same length by swapping the first digit for another and
		// keeping the rest, so 123456 becomes 223456 and 987654 becomes 187654; the recorded code
		// must be non-empty or charAt fails.
		Flow.type(sms, "R.id.edtLoginPwdNext_VerifyCode", code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
		Flow.click(sms, "R.id.btnLoginPwdNext_Next");
		Host.settle(1500);
		assertEquals("Wrong code. ", ShadowToast.getTextOfLatestToast());
		Flow.type(sms, "R.id.edtLoginPwdNext_VerifyCode", code);
		Flow.click(sms, "R.id.btnLoginPwdNext_Next");
		Host.settle(1500);
		Activity reset = Flow.open(Host.next(sms));
		assertTrue(reset instanceof NewResetLoginPwdActivity);
		Flow.type(reset, "R.id.edtResetLoginPwd_NewPwd", Flow.PASSWORD);
		Flow.click(reset, "R.id.btnResetLoginPwd_Commit");
		Host.settle(1500);
		assertTrue(Host.texts(reset), Host.texts(reset).contains("The password was reset"));
		Flow.answerDialog(true);
		// The server keeps the password in the form Flow.sentPassword gives, not the typed text.
		assertEquals(Flow.sentPassword(Flow.PASSWORD), BackendServer.state.accounts.get(Flow.MOBILE).password);
		assertEquals(LoginActivity.class.getName(), Host.next(reset).getComponent().getClassName());
	}

	/** An account with an ID number on its real-name record (certIsFlag "1") gives it after the SMS code; a wrong one is told. */
	@Test
	public void certifiedAccountGivesItsIdNumber() {
		Flow.account(Flow.MOBILE, "forgotten1");
		SecurityEndpoints.certify(Flow.MOBILE, "张三", "11010519491231002X");
		Activity sms = smsStep();
		Flow.click(sms, "R.id.btnLoginPwdNext_SendMsg");
		Host.settle(1000);
		Flow.type(sms, "R.id.edtLoginPwdNext_VerifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		Flow.click(sms, "R.id.btnLoginPwdNext_Next");
		Host.settle(1500);
		Activity idCard = Flow.open(Host.next(sms));
		assertTrue(idCard instanceof NewLoginPwdIdCardActivity);
		Flow.type(idCard, "R.id.edtLoginPwdIdCard_IdCard", "110105194912310010");
		Flow.click(idCard, "R.id.btnLoginPwdIdCard_Next");
		Host.settle(1500);
		assertEquals("Wrong ID number", ShadowToast.getTextOfLatestToast());
		// A wrong number is refused on the same screen, and no next intent is started.
		assertNull(Host.next(idCard));
		// Differs from the certified number only in the case of its last letter, so the check is
		// expected to ignore that case.
		Flow.type(idCard, "R.id.edtLoginPwdIdCard_IdCard", "11010519491231002x");
		Flow.click(idCard, "R.id.btnLoginPwdIdCard_Next");
		Host.settle(1500);
		assertTrue(Flow.open(Host.next(idCard)) instanceof NewResetLoginPwdActivity);
	}

	/** From the login screen's link: the account and the captcha, then the SMS step showing the masked mobile. */
	private static Activity smsStep() {
		Activity login = Flow.start();
		Flow.click(login, "R.id.tvLogin_ForgetPwd");
		Activity search = Flow.open(Host.next(login));
		assertTrue(search instanceof NewSearchLoginPwdActivity);
		Flow.type(search, "R.id.edtSearchLoginPwd_No", Flow.MOBILE);
		Flow.type(search, "R.id.edtSearchLoginPwd_VerifyCode", SignInEndpoints.captcha);
		Flow.click(search, "R.id.btnSearchLoginPwd_Next");
		Host.settle(1500);
		Activity sms = Flow.open(Host.next(search));
		assertTrue(sms instanceof NewLoginPwdNextActivity);
		// The SMS step shows the mobile with its middle four digits masked.
		assertTrue(Host.texts(sms), Host.texts(sms).contains("138****8000"));
		return sms;
	}
}
