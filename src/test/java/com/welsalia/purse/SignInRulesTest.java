package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.KeyUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** The rules the sign-in jobs rest on: the signed request, the input checks, the result codes. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest extends Hosted {

	/** checkValue = md5 of the sorted non-empty pairs and the key; dataContent = DES of their JSON. */
	@Test
	public void signedRequestIsSortedSignedAndEncrypted() throws Exception {
		Map<String, String> params = new HashMap<>();
		params.put("password", "p1");
		params.put("accountNo", "13800138000");
		params.put("languageCode", "");
		RequestParams request = new RequestParams();
		request.addSignedParam("reqData", params, "A123456a");
		JSONObject sent = new JSONObject(String.valueOf(request.getParams().get("reqData")));
		byte[] md5 = MessageDigest.getInstance("MD5").digest(
				"accountNo=13800138000&password=p1&key=A123456a".getBytes(StandardCharsets.UTF_8));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), sent.getString("checkValue").toLowerCase());
		JSONObject data = new JSONObject(CryptoUtils.desDecrypt(sent.getString("dataContent"), "A123456a"));
		assertEquals("13800138000", data.getString("accountNo"));
		assertEquals(2, data.length());
		// the stored-account key is longer than eight bytes: DES takes its first eight, so the saved
		// account reads back and each saved account keeps its own row
		String key = KeyUtils.getAccountKey() + "@#" + "$%";
		assertEquals("13800138000", CryptoUtils.desDecrypt(CryptoUtils.desEncrypt("13800138000", key), key));
		DealManager users = DealManager.getInstance(RuntimeEnvironment.getApplication());
		int saved = users.getUsers() == null ? 0 : users.getUsers().size();
		for (String accountNo : new String[] { "13800138000", "13900139000" }) {
			UserInfo user = new UserInfo();
			user.setAccountNo(accountNo);
			users.saveUser(user);
		}
		assertEquals(saved + 2, users.getUsers().size());
	}

	/**
	 * Each checked login input and each login answer the stand-in gives shows its message (an
	 * empty field keeps the button disabled).
	 */
	@Test
	public void loginErrorsShowTheirMessages() {
		Flow.account(Flow.MOBILE, Flow.PASSWORD);
		Activity login = Flow.start();
		assertEquals("Please enter a valid phone number or email", tryLogin(login, "abc", Flow.PASSWORD));
		assertEquals("Wrong password. Please try again", tryLogin(login, Flow.MOBILE, "wrong111"));
		tryLogin(login, Flow.MOBILE, "wrong111");
		tryLogin(login, Flow.MOBILE, "wrong111");
		assertEquals("Wrong password. You can try 2 more time(s)", tryLogin(login, Flow.MOBILE, "wrong111"));
		assertEquals("This account does not exist", tryLogin(login, "13700137000", Flow.PASSWORD));
	}

	/** An invalid session sends the user back to the login screen with its message. */
	@Test
	public void invalidSessionLeadsToLogin() {
		BaseActivity main = Flow.startAndLogIn();
		ResultCode code = new ResultCode();
		code.setStatus("C000012");
		code.setRemark("会话失效");
		main.showErrorCode(code, main);
		Host.settle(300);
		assertEquals("The login timed out. Please log in again", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), Host.next(main).getComponent().getClassName());
	}

	private static String tryLogin(Activity login, String account, String password) {
		ShadowToast.reset();
		Flow.type(login, "R.id.edtLogin_UserName", account);
		Flow.type(login, "R.id.edtLogin_Password", password);
		Flow.click(login, "R.id.btnLogin_Login");
		Host.settle(1200);
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}
}
