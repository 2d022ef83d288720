/*
 * The backend stand-in's endpoints for start, sign-in and account access (issue: sign-in jobs) (part of stubs/server).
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

class SignInEndpoints {

	/** The key the app's native library (the stand-in's, stubs/native) gives for stored accounts. */
	static final String ACCOUNT_KEY = "StandInAccountKey@#$%";

	/** The devices each account has logged in from, by account number; a new one asks for the SMS check. */
	static final Map<String, Set<String>> devices = new HashMap<>();
	/** Wrong login passwords in a row, by account number. */
	static final Map<String, Integer> pwdErrors = new HashMap<>();
	/** When each account last logged in. */
	static final Map<String, String> lastLogin = new HashMap<>();
	/** Dormant accounts (login answers B000098). */
	static final Set<String> dormant = new HashSet<>();
	/** The account that passed the password but waits for the new-device SMS check, and its device. */
	static State.Account pendingCheck;
	static String pendingDevice;

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		endpoints.put("memberLogin", request -> memberLogin(request, state));
	}

	static void reset() {
		devices.clear();
		pwdErrors.clear();
		lastLogin.clear();
		dormant.clear();
		pendingCheck = null;
		pendingDevice = null;
	}

	/** Login, signed with the key "A" + the last 6 digits of the timestamp (header tn) + "a". */
	static Object memberLogin(BackendServer.Request request, State state) {
		String tn = request.headers.getOrDefault("tn", "");
		JSONObject data = signed(request, "A" + tn.substring(Math.max(0, tn.length() - 6)) + "a");
		if (data == null) {
			return Endpoints.answer("C000001", "签名错误");
		}
		State.Account account = find(state, data.optString("accountNo"));
		if (account == null) {
			return Endpoints.answer("B000080", "账户不存在");
		}
		if (dormant.contains(account.accountNo)) {
			return Endpoints.answer("B000098", "账户已休眠");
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
				"dkey", "", "authCode", "A" + Math.abs(account.accountNo.hashCode()), "authTime", "30",
				"accountNo", account.accountNo, "accountId", account.accountId,
				"userName", account.userName == null ? "" : account.userName, "avatar", "",
				"serverTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
				"certType", "0", "memberType", "1", "realNameCertification", "0", "certIsFlag", "0",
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
