package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.register.NewRegisterActivity;
import com.welsalia.purse.activity.register.NewRegisterCodeActivity;
import com.welsalia.purse.activity.register.NewRegisterNextActivity;
import com.welsalia.purse.activity.register.NewRegisterResultActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.SignInEndpoints;
import com.welsalia.purse.tools.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: register by mobile (captcha, SMS code, passwords, security question), then log in. */
@RunWith(RobolectricTestRunner.class)
public class SignInRegisterTest {

	static final String MOBILE = "13900139000";

	@Before
	public void setUp() throws Exception {
		BackendServer.start();
		Host.trapExit();
		Host.connectWifi();
	}

	@After
	public void tearDown() {
		Host.releaseExit();
	}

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
		Flow.type(code, "R.id.ed_smsCode", BackendServer.state.smsCodes.get(MOBILE));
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
		Host.returnResult(next, pick, questions);
		Flow.type(next, "R.id.edtRegisterNext_SafeAnswer", "Lily");
		Flow.click(next, "R.id.sure");
		Host.settle(1500);
		Activity result = Flow.open(Host.next(next));
		assertTrue(Host.texts(next), result instanceof NewRegisterResultActivity);
		assertNotNull(BackendServer.state.accounts.get(MOBILE));

		Flow.click(result, "R.id.sure");
		Activity back = Flow.open(Host.next(result));
		assertTrue(back instanceof LoginActivity);
		Flow.logIn(back, MOBILE, "abcd1234");
		assertEquals(MOBILE, BackendServer.state.session.accountNo);
	}
}
