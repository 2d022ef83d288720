/*
 * Checks the rules behind the security screens: the new login password checks, the refusal of
 * wrong codes and passwords, the SMS resend countdown, and the payment-password count when binding
 * a mobile. Each test reaches its screen from SecurityTest.signIn through chained clicks and uses
 * SecurityTest's static helpers. Each expected message is compared with the app's own string
 * resource through text. The first and last tests end by checking that the account record in
 * BackendServer.state kept its old values.
 */
package com.welsalia.purse;

import static com.welsalia.purse.SecurityTest.click;
import static com.welsalia.purse.SecurityTest.keyIn;
import static com.welsalia.purse.SecurityTest.sms;
import static com.welsalia.purse.SecurityTest.tap;
import static com.welsalia.purse.SecurityTest.toast;
import static com.welsalia.purse.SecurityTest.type;
import static com.welsalia.purse.SecurityTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The rules the security jobs rest on: the new-password checks and the server's count of wrong
 * codes and passwords, the 60-second SMS countdown, and the payment-password count when binding.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRulesTest extends Hosted {

	/** Login-password change: short and letter-only passwords, a wrong code, a wrong current password. */
	@Test
	public void passwordRules() {
		// The first click taps two ids on the main screen, the About tab and then the security
		// row, before opening what was started.
		Activity update = click(click(click(SecurityTest.signIn(), "R.id.lly_about", "R.id.rly_secure"),
				"R.id.btnAbout_Password"), "R.id.btnPwdManager_Updatelogin");
		// The current password and some code are filled first, so only the new password decides
		// the first two refusals. "ab12" has four characters and is too short, while "abcdefgh"
		// has no digit.
		type(update, "R.id.edtUpdateLoginPwd_NowPwd", Flow.PASSWORD);
		type(update, "R.id.edtUpdatePayPwd_VerifyCode", "000000");
		type(update, "R.id.edtUpdateLoginPwd_NewPwd", "ab12");
		tap(update, "R.id.sure");
		assertEquals(text(update, "R.string.pwd_length_short"), toast());
		type(update, "R.id.edtUpdateLoginPwd_NewPwd", "abcdefgh");
		tap(update, "R.id.sure");
		assertEquals(text(update, "R.string.newpwd_format_error"), toast());

		type(update, "R.id.edtUpdateLoginPwd_NewPwd", "newpass88");
		tap(update, "R.id.sendSms");
		Host.settle(1000);
		String code = sms(Flow.MOBILE);
		// Picks a code other than the one sent, so the refusal comes from the code check.
		type(update, "R.id.edtUpdatePayPwd_VerifyCode", code.equals("000000") ? "111111" : "000000");
		tap(update, "R.id.sure");
		Host.settle(1000);
		assertEquals(text(update, "R.string.verify_code_error_des1"), toast());

		type(update, "R.id.edtUpdatePayPwd_VerifyCode", code);
		// The correct code is paired with a wrong current password, so the refusal comes from the
		// password check.
		type(update, "R.id.edtUpdateLoginPwd_NowPwd", "wrong999");
		tap(update, "R.id.sure");
		Host.settle(1000);
		assertEquals(text(update, "R.string.login_pwd_error_des1"), toast());
		// The stored password still equals the sent form of the original password, so none of the
		// refused tries changed it.
		assertEquals(Flow.sentPassword(Flow.PASSWORD), SecurityTest.account().password);
	}

	/** The send button counts down from 60 s, then offers to send again. */
	@Test
	public void smsCountdown() {
		Activity update = click(click(click(SecurityTest.signIn(), "R.id.lly_about", "R.id.rly_secure"),
				"R.id.btnAbout_Password"), "R.id.btnPwdManager_Updatepay");
		Button send = (Button) view(update, "R.id.sendSms");
		// Taken before the tap, to prove the label changes during the countdown.
		String label = send.getText().toString();
		tap(update, "R.id.sendSms");
		Host.settle(1000);
		assertTrue(sms(Flow.MOBILE) != null);
		assertFalse(send.isClickable());
		// While counting down, the label starts with digits followed by a space.
		assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+ .*"));
		assertFalse(label.equals(send.getText().toString()));
		// Advances the main looper's clock by 61 seconds, one past the 60-second count, which runs
		// the countdown's delayed steps to their end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(send.isClickable());
		assertEquals(text(update, "R.string.reSend"), send.getText().toString());
	}

	/** Binding a mobile: each wrong payment password lowers what is left; at 3 left the count is shown. */
	@Test
	public void payPasswordCount() {
		// With no mobile bound, the manager offers to set one.
		Activity manager = click(click(SecurityTest.signIn(null), "R.id.lly_about", "R.id.rly_userInfo"), "R.id.llyUserInfo_phone");
		Activity setPhone = click(manager, "R.id.rlySetPhoneMana_setphone");
		type(setPhone, "R.id.edtPhone", "13700001111");
		tap(setPhone, "R.id.btnSetPhone_SendMsg");
		Host.settle(1000);
		type(setPhone, "R.id.edSmsCode", sms("13700001111"));
		// The field keeps "wrong123", so each of the three taps below sends the same wrong payment
		// password.
		keyIn(setPhone, "R.id.edtPayPwd", "R.id.llySetPhone_keypad", "wrong123");
		for (int wrong = 1; wrong <= 3; wrong++) {
			tap(setPhone, "R.id.sure");
			Host.settle(1000);
		}
		String message = toast();
		// Only the prefix of the message and the presence of a 3 are checked, not the full
		// wording.
		assertTrue(message, message.startsWith(text(setPhone, "R.string.pay_pwd_error_des1")) && message.contains("3"));
		// Neither the payment password nor the mobile changed after the refusals.
		assertEquals(CryptoUtils.md5(SecurityTest.PAY_PASSWORD), SecurityTest.account().payPassword);
		assertEquals(null, SecurityTest.account().mobile);
	}

	/**
	 * Takes the full "R.string.name" form, unlike the bare name that RedPacketWithholdTest.string
	 * takes.
	 */
	private static String text(Activity screen, String name) {
		return screen.getString(Resource.getResId(screen, name));
	}
}
