/*
 * The backend stand-in's endpoints for start, sign-in and account access (part of stubs/server): the
 * version check and its file (clientVersionCheck, dinpaypurse.apk), the token (getToken), login and its
 * new-device check (memberLogin, getLoginSms, smsValidateCodeLogin), logout (memberLogOut), the captcha
 * (getCheckNumber), registration (userAgree, mobileRegisterCheck, getRegisterSmsVerify, checkNumCheck,
 * registerByMobile) and the forgotten login password (checkUserExist, getBackLoginPasswordSmsVerify,
 * verifyMobileByFLP, verifyIDByFLP, resetPassword). registerByMobile is signed with the RSA-wrapped
 * dKey and can't be read: it registers the mobile whose SMS check passed.
 */
package com.welsalia.purse.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SignInEndpoints {

	/** The key the app's native library (the stand-in's, stubs/native) gives for stored accounts. */
	static final String ACCOUNT_KEY = "StandInAccountKey@#$%";

	/** The devices each account has logged in from, by account number; a new one asks for the SMS check. */
	public static final Map<String, Set<String>> devices = new HashMap<>();
	/** Wrong login passwords in a row, by account number. */
	static final Map<String, Integer> pwdErrors = new HashMap<>();
	/** When each account last logged in. */
	static final Map<String, String> lastLogin = new HashMap<>();
	/** Dormant accounts (login answers B000098). */
	public static final Set<String> dormant = new HashSet<>();
	/** The account that passed the password but waits for the new-device SMS check, and its device. */
	static State.Account pendingCheck;
	static String pendingDevice;

	/** The client file the newer version offers (served at its fileUrl). */
	static byte[] clientFile;
	/** The code the last captcha image shows. */
	public static String captcha;
	/** Tokens handed out by getToken and not used yet. */
	static final Set<String> tokens = new HashSet<>();
	/** Open registration / password recovery steps by requestId: the mobile or account number. */
	static final Map<String, String> requests = new HashMap<>();
	/** The mobile of the registration or recovery in progress (its SMS goes there). */
	static String smsTarget;
	/** Wrong SMS codes in a row in the current check. */
	static int smsErrors;
	private static int counter;

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		endpoints.put("clientVersionCheck", request -> Endpoints.ok("versionNo", state.versionNo,
				"isUpdate", state.isUpdate, "fileUrl", state.fileUrl, "md5Va", md5(Base64.getEncoder().encodeToString(clientFile)),
				"versionDesc", "新版本" + state.versionNo + "|修复已知问题", "versionDescEn", "Version " + state.versionNo + "|Fixes known problems"));
		endpoints.put("dinpaypurse.apk", request -> clientFile);
		endpoints.put("getToken", request -> token());
		endpoints.put("memberLogin", request -> memberLogin(request, state));
		endpoints.put("getLoginSms", request -> {
			if (pendingCheck == null) {
				return Endpoints.answer("C000012", "会话失效");
			}
			return sendSms(state, pendingCheck.mobile);
		});
		endpoints.put("smsValidateCodeLogin", request -> {
			JSONObject data = request.data();
			if (pendingCheck == null || !tokens.remove(data.optString("token"))) {
				return Endpoints.answer("C00003", "令牌错误");
			}
			if (!data.optString("smsCode").equals(state.smsCodes.get(pendingCheck.mobile))) {
				return Endpoints.answer("C00002", "短信验证码错误", "pwdErrorNum", String.valueOf(++smsErrors));
			}
			State.Account account = pendingCheck;
			devices.computeIfAbsent(account.accountNo, k -> new HashSet<>()).add(pendingDevice);
			pendingCheck = null;
			state.smsCodes.remove(account.mobile);
			return signedIn(state, account);
		});
		endpoints.put("memberLogOut", request -> {
			state.session = null;
			return Endpoints.ok();
		});
		endpoints.put("getCheckNumber", request -> captchaImage());
		endpoints.put("userAgree", request -> "<html><body><h3>钱包用户服务协议</h3><p>用户注册即同意本协议。</p></body></html>");
		endpoints.put("mobileRegisterCheck", request -> {
			JSONObject data = request.data();
			String mobile = data.optString("accountNo");
			if (!takeCaptcha(data.optString("verifyCode"))) {
				return Endpoints.answer("C000033", "图片验证码错误");
			}
			if (find(state, mobile) != null) {
				return Endpoints.answer("B000081", "该手机号已注册");
			}
			smsTarget = mobile;
			smsErrors = 0;
			return Endpoints.ok("requestId", open(mobile));
		});
		endpoints.put("getRegisterSmsVerify", request -> smsTarget == null ? Endpoints.answer("C000012", "会话失效") : sendSms(state, smsTarget));
		endpoints.put("checkNumCheck", request -> {
			JSONObject data = request.data();
			String mobile = requests.get(data.optString("requestId"));
			if (mobile == null || !mobile.equals(data.optString("accountNo"))) {
				return Endpoints.answer("C000012", "会话失效");
			}
			return checkSms(state, mobile, data.optString("verifyCode"), data.optString("requestId"), "D0000031", "V");
		});
		endpoints.put("registerByMobile", request -> {
			// Signed and DES-encrypted with the session key the real server wraps with its RSA key:
			// the stand-in can't read it. It registers the mobile its SMS check passed; the login
			// password isn't readable, so the account takes the first one it logs in with.
			String mobile = null;
			for (Map.Entry<String, String> open : requests.entrySet()) {
				if (open.getKey().startsWith("V")) {
					mobile = open.getValue();
				}
			}
			if (mobile == null) {
				return Endpoints.answer("C000012", "会话失效");
			}
			requests.clear();
			State.Account account = new State.Account();
			account.accountNo = mobile;
			account.mobile = mobile;
			account.accountId = String.valueOf(1000000 + state.accounts.size() + 1);
			account.userName = "";
			state.accounts.put(mobile, account);
			return Endpoints.ok();
		});
		endpoints.put("checkUserExist", request -> {
			JSONObject data = request.data();
			if (!takeCaptcha(data.optString("verifyCode"))) {
				return Endpoints.answer("C000033", "图片验证码错误");
			}
			State.Account account = find(state, data.optString("accountNo"));
			if (account == null) {
				return Endpoints.answer("B000080", "账户不存在");
			}
			smsTarget = account.mobile;
			smsErrors = 0;
			// An account with an ID number on its real-name record is asked for it (verifyIDByFLP).
			boolean idRecorded = !SecurityEndpoints.idNum(account).isEmpty();
			return Endpoints.ok("mobileNo", mask(account.mobile), "requestId", open(account.accountNo),
					"certType", idRecorded ? "身份证" : "0", "certIsFlag", idRecorded ? "1" : "0");
		});
		endpoints.put("getBackLoginPasswordSmsVerify", request -> smsTarget == null ? Endpoints.answer("C000012", "会话失效") : sendSms(state, smsTarget));
		endpoints.put("verifyMobileByFLP", request -> {
			JSONObject data = request.data();
			String accountNo = requests.get(data.optString("requestId"));
			if (accountNo == null) {
				return Endpoints.answer("C000012", "会话失效");
			}
			// The ID step comes next for an account with an ID number on record (a requestId "I..."), else the reset.
			return checkSms(state, smsTarget, data.optString("verifyCode"), data.optString("requestId"), "C00002",
					SecurityEndpoints.idNum(find(state, accountNo)).isEmpty() ? "V" : "I");
		});
		endpoints.put("verifyIDByFLP", request -> {
			JSONObject data = request.data();
			String requestId = data.optString("requestId");
			String accountNo = requests.get(requestId);
			State.Account account = accountNo == null || !requestId.startsWith("I") ? null : find(state, accountNo);
			if (account == null || !accountNo.equals(data.optString("accountNo"))) {
				return Endpoints.answer("C000012", "会话失效");
			}
			if (!SecurityEndpoints.idNum(account).equalsIgnoreCase(data.optString("cardId"))) {
				return Endpoints.answer("B000051", "证件号码错误");
			}
			String next = "V" + (++counter);
			requests.put(next, requests.remove(requestId));
			return Endpoints.ok("requestId", next);
		});
		endpoints.put("resetPassword", request -> {
			JSONObject data = request.data();
			String accountNo = requests.get(data.optString("requestId"));
			State.Account account = accountNo == null || !data.optString("requestId").startsWith("V") ? null : find(state, accountNo);
			if (account == null || !accountNo.equals(data.optString("accountNo"))) {
				return Endpoints.answer("C000012", "会话失效");
			}
			requests.clear();
			account.password = loginForm(data.optString("newPwd"));
			pwdErrors.remove(account.accountNo);
			return Endpoints.ok();
		});
	}

	/** A token for the next submit. */
	static JSONObject token() {
		String token = "T" + (++counter) + System.nanoTime();
		tokens.add(token);
		return Endpoints.ok("token", token);
	}

	/** Uses up a token getToken handed out; false when it is unknown or used. */
	static boolean takeToken(String token) {
		return tokens.remove(token);
	}

	private static String open(String value) {
		String id = "R" + (++counter);
		requests.put(id, value);
		return id;
	}

	/** Sends a 6-digit SMS code to the mobile. */
	private static JSONObject sendSms(State state, String mobile) {
		String code = String.format("%06d", (int) (Math.random() * 1000000));
		state.smsCodes.put(mobile, code);
		return Endpoints.ok();
	}

	/** Checks the SMS code of an open step; a passed check opens the next step (a new requestId with this prefix). */
	private static JSONObject checkSms(State state, String mobile, String code, String requestId, String wrong, String next) {
		if (smsErrors >= 6 || code.isEmpty() || !code.equals(state.smsCodes.get(mobile))) {
			smsErrors = Math.min(6, smsErrors + 1);
			return Endpoints.answer(wrong, "短信验证码错误", "pwdErrorNum", String.valueOf(smsErrors));
		}
		state.smsCodes.remove(mobile);
		String value = requests.remove(requestId);
		String opened = next + (++counter);
		requests.put(opened, value);
		return Endpoints.ok("requestId", opened);
	}

	private static boolean takeCaptcha(String code) {
		boolean right = captcha != null && captcha.equalsIgnoreCase(code);
		captcha = null;
		return right;
	}

	/** A new captcha: four digits drawn in a PNG. */
	private static byte[] captchaImage() {
		captcha = String.format("%04d", (int) (Math.random() * 10000));
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(java.awt.Color.BLUE);
		try {
			g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 20));
			g.drawString(captcha, 12, 22);
		} catch (Throwable e) {
			// no fonts on this machine: the picture stays plain
		}
		g.dispose();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(image, "png", out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** The login password as memberLogin sends it, from the md5 that resetPassword sends. */
	static String loginForm(String md5) {
		StringBuilder out = new StringBuilder();
		for (char c : Base64.getEncoder().encodeToString(md5.getBytes(StandardCharsets.UTF_8)).toCharArray()) {
			out.append((int) c);
		}
		return out.toString();
	}

	static void reset() {
		devices.clear();
		pwdErrors.clear();
		lastLogin.clear();
		dormant.clear();
		pendingCheck = null;
		pendingDevice = null;
		clientFile = "stand-in client file: wallet 9.9".getBytes(StandardCharsets.UTF_8);
		captcha = null;
		tokens.clear();
		requests.clear();
		smsTarget = null;
		smsErrors = 0;
	}

	/** Login, signed with the key "A" + the last 6 digits of the timestamp (header tn) + "a". */
	static Object memberLogin(BackendServer.Request request, State state) {
		String tn = request.headers.getOrDefault("tn", "");
		// The login screen signs it; the gesture-lock recovery sends it plain.
		JSONObject data = request.data().has("dataContent")
				? signed(request, "A" + tn.substring(Math.max(0, tn.length() - 6)) + "a") : request.data();
		if (data == null) {
			return Endpoints.answer("C000001", "签名错误");
		}
		State.Account account = find(state, data.optString("accountNo"));
		if (account == null && data.optString("accountNo").isEmpty()) {
			account = byAuthCode(state, request.headers.get("authcode-login"));
		}
		if (account == null) {
			return Endpoints.answer("B000080", "账户不存在");
		}
		if (dormant.contains(account.accountNo)) {
			return Endpoints.answer("B000098", "账户已休眠");
		}
		if (account.password == null) {
			// registered through registerByMobile, whose password the stand-in couldn't read
			account.password = data.optString("password");
		}
		int errors = pwdErrors.getOrDefault(account.accountNo, 0);
		if (errors >= 6 || !data.optString("password").equals(account.password)) {
			pwdErrors.put(account.accountNo, Math.min(6, errors + 1));
			return Endpoints.answer("B00003", "密码错误", "pwdErrorNum", String.valueOf(Math.min(6, errors + 1)));
		}
		pwdErrors.remove(account.accountNo);
		String device = data.optString("clientId");
		Set<String> known = devices.computeIfAbsent(account.accountNo, k -> new HashSet<>());
		if (!known.isEmpty() && !known.contains(device)) {
			pendingCheck = account;
			pendingDevice = device;
			return Endpoints.answer("B00005", "新设备登录", "bindMobile", mask(account.mobile));
		}
		known.add(device);
		return signedIn(state, account);
	}

	/** Opens the session and answers the fields UserInfo.parseJson reads on success. */
	static JSONObject signedIn(State state, State.Account account) {
		state.session = account;
		String last = lastLogin.put(account.accountNo, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// The real server wraps the session key (dkey) with its RSA private key, which the stand-in
		// doesn't have: it sends none.
		return Endpoints.answer("0", last == null ? "登录成功" : "上次登录时间：" + last,
				"lastLoginTime", last == null ? "" : last,
				"dkey", "", "authCode", authCode(account), "authTime", "30",
				"accountNo", account.accountNo, "accountId", account.accountId,
				"userName", account.userName == null ? "" : account.userName, "avatar", "",
				"serverTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
				"certType", SecurityEndpoints.idNum(account).isEmpty() ? "0" : "身份证", "memberType", "1",
				"realNameCertification", SecurityEndpoints.certified(account) ? "1" : "0",
				"certIsFlag", SecurityEndpoints.idNum(account).isEmpty() ? "0" : "1",
				"merchantType", "0", "bindMobile", account.mobile,
				"equipmentName", "", "equipmentModel", "");
	}

	/** The account by its number or mobile, typed or DES-encrypted with the stored-account key. */
	static State.Account find(State state, String accountNo) {
		for (String name : new String[] {accountNo, desDecrypt(accountNo, ACCOUNT_KEY)}) {
			for (State.Account account : state.accounts.values()) {
				if (name != null && !name.isEmpty() && (name.equals(account.accountNo) || name.equals(account.mobile))) {
					return account;
				}
			}
		}
		return null;
	}

	/**
	 * The account whose authCode the AuthCode-Login header carries: the char codes of
	 * Base64("account&android&version&buildId&authCode").
	 */
	static State.Account byAuthCode(State state, String header) {
		if (header == null) {
			return null;
		}
		StringBuilder base64 = new StringBuilder();
		for (int i = 0; i < header.length();) {
			int width = header.charAt(i) == '1' ? 3 : 2;
			base64.append((char) Integer.parseInt(header.substring(i, Math.min(header.length(), i + width))));
			i += width;
		}
		String[] parts = new String(Base64.getMimeDecoder().decode(base64.toString()), StandardCharsets.UTF_8).split("&");
		for (State.Account account : state.accounts.values()) {
			if (parts.length == 5 && parts[4].equals(authCode(account))) {
				return account;
			}
		}
		return null;
	}

	static String authCode(State.Account account) {
		return "A" + Math.abs(account.accountNo.hashCode());
	}

	static String mask(String mobile) {
		return mobile == null || mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
	}

	/**
	 * The reqData of a signed request ({checkValue, dataContent}): dataContent DES-decrypted with the
	 * key, checkValue = md5 of the sorted non-empty "k=v" pairs joined by "&" plus "&key=" + key.
	 * Null when it doesn't decrypt or the check value differs.
	 */
	static JSONObject signed(BackendServer.Request request, String key) {
		JSONObject outer = request.data();
		String plain = desDecrypt(outer.optString("dataContent"), key);
		if (plain == null) {
			return null;
		}
		try {
			JSONObject data = new JSONObject(plain);
			Map<String, String> sorted = new TreeMap<>();
			for (String name : data.keySet()) {
				if (!data.optString(name).isEmpty()) {
					sorted.put(name, data.optString(name));
				}
			}
			StringBuilder text = new StringBuilder();
			sorted.forEach((name, value) -> text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(value));
			text.append("&key=").append(key);
			return md5(text.toString()).equalsIgnoreCase(outer.optString("checkValue")) ? data : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** As the app's CryptoUtils: Base64 of the text, DES/ECB with the key's first 8 bytes, hex. */
	static String desDecrypt(String hex, String key) {
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), 0, 8, "DES"));
			String base64 = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
			return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	static String md5(String text) {
		try {
			StringBuilder out = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				out.append(String.format("%02x", b));
			}
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
