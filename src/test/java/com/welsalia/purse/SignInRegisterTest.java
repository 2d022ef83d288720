/*
 * Registers a new number through four screens and then logs in with the chosen password. The SMS
 * code is not typed: the test creates SmsStore under the sms authority and inserts a message
 * holding the code, and the code screen's observer fills the field from it. The security question
 * is chosen on a list screen whose result Host.returnResult carries back to the password screen.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.register.NewRegisterActivity;
import com.welsalia.purse.activity.register.NewRegisterCodeActivity;
import com.welsalia.purse.activity.register.NewRegisterNextActivity;
import com.welsalia.purse.activity.register.NewRegisterResultActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.SignInEndpoints;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Register by mobile (captcha, SMS code filled in as it arrives, passwords, security question), then log in. */
@RunWith(RobolectricTestRunner.class)
public class SignInRegisterTest extends Hosted {

	/**
	 * This number has no account until registration creates one, as the later accounts check
	 * shows.
	 */
	static final String MOBILE = "13900139000";

	@Test
	public void registersAndLogsIn() {
		Activity login = Flow.start();
		Flow.click(login, "R.id.btnLogin_Register");
		Activity phone = Flow.open(Host.next(login));
		assertTrue(phone instanceof NewRegisterActivity);
		Flow.type(phone, "R.id.edtRegister_Phone", MOBILE);
		Flow.type(phone, "R.id.edtSearchLoginPwd_VerifyCode", SignInEndpoints.captcha);
		Flow.click(phone, "R.id.sure");
		Host.settle(1500);
		Activity code = Flow.open(Host.next(phone));
		assertTrue(code instanceof NewRegisterCodeActivity);
		Flow.click(code, "R.id.sendSms");
		Host.settle(1000);
		// the SMS arrives and the screen's SmsContentObserver fills the code in
		String sent = BackendServer.state.smsCodes.get(MOBILE);
		Robolectric.buildContentProvider(SmsStore.class).create("sms");
		ContentValues sms = new ContentValues();
		// The code sits inside ordinary message text, so the field is filled only if the observer
		// picks it out of the body.
		sms.put("body", "Your wallet code is " + sent + ", valid for 60 s.");
		code.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		Host.settle(300);
		assertEquals(sent, ((TextView) code.findViewById(Resource.getResId(code, "R.id.ed_smsCode"))).getText().toString());
		Flow.click(code, "R.id.sure");
		Host.settle(1500);
		Activity next = Flow.open(Host.next(code));
		assertTrue(next instanceof NewRegisterNextActivity);
		Flow.type(next, "R.id.edtRegisterNext_loginpwd", "abcd1234");
		Flow.type(next, "R.id.edtRegisterNext_paypwd", "pay98765");
		Flow.click(next, "R.id.question_layout");
		Intent pick = Host.next(next);
		Activity questions = Flow.open(pick);
		ViewGroup list = questions.findViewById(Resource.getResId(questions, "R.id.lv_bindCard"));
		list.getChildAt(0).performClick();
		// Delivers the picked question to the password screen as an activity result, as the system
		// would after the list screen finishes.
		Host.returnResult(next, pick, questions);
		Flow.type(next, "R.id.edtRegisterNext_SafeAnswer", "Lily");
		Flow.click(next, "R.id.sure");
		Host.settle(1500);
		Activity result = Flow.open(Host.next(next));
		// The failure message carries the password screen's texts, which show why the result
		// screen did not open.
		assertTrue(Host.texts(next), result instanceof NewRegisterResultActivity);
		assertNotNull(BackendServer.state.accounts.get(MOBILE));

		Flow.click(result, "R.id.sure");
		Activity back = Flow.open(Host.next(result));
		assertTrue(back instanceof LoginActivity);
		// Logs in with the login password set during registration, not the pay password.
		Flow.logIn(back, MOBILE, "abcd1234");
		assertEquals(MOBILE, BackendServer.state.session.accountNo);
	}

	/** The phone's SMS store (content://sms/): a message that arrives is announced to the observers. */
	public static class SmsStore extends Host.EmptyStore {
		private final List<String> bodies = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores the projection, selection and order and returns only the body column, newest
			// first, because the rows are added in reverse of their arrival.
			MatrixCursor cursor = new MatrixCursor(new String[] {"body"});
			for (int i = bodies.size() - 1; i >= 0; i--) {
				cursor.addRow(new Object[] {bodies.get(i)});
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			bodies.add(values.getAsString("body"));
			// Announces the change on the inserted uri so content observers registered for it are
			// called.
			getContext().getContentResolver().notifyChange(uri, null);
			// Returns the given uri, not one for a new row.
			return uri;
		}
	}
}
