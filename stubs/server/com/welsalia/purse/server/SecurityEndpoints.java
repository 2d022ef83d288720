/*
 * The backend stand-in's endpoints for security, profile and messages (part of stubs/server):
 * passwords (getModifyLoginPawInfo, modifyPassword, getModifyPayPawInfo, modifyPaymentPwd,
 * verifyIDByFPP, getBackPayPwdSmsVerify, resetPaymentPwd), the bound mobile (getBindMobileSmsVerify,
 * bindMobile, getModifyBindPhoneInfo, checkOldMobile, bindNewMobile), the profile (getUserPrivs),
 * the reserved message (setMemberReserveInfo), the language (clientSettingLanguage), notices
 * (getSysNotices, getNoticeDetail, getIsReadCount), feedback (customerAdvice), version history and
 * pages (getVersion, aboutDdbill, getAproveExplain, getApproveProtocol, getUserAgreement), real-name
 * authentication and its record (getMemberCommonInfo, saveNewAccountApproveInfo,
 * byNewAccountVerifySubmit, getMobileApproveDetail, getEducationApproveDetail), the account level
 * (getGlobalApproveInfomation, identityVerifyApprove, getIdentityApproveDetail,
 * getBankCardApproveDetail, getBankCardApproveSmsCode, bankCardApprove) and the older approvals hub
 * (getGlobalApproveInfo, mobileApprove, educationApprove). Each answer is read from the state that
 * the requests change; the real-name record is the one the verification by card keeps
 * (RedPacketEndpoints.approvals). Requests signed with the RSA-wrapped dKey (setMemberReserveInfo,
 * getSysNotices, getNoticeDetail, saveNewAccountApproveInfo, byNewAccountVerifySubmit,
 * getBankCardApproveSmsCode, bankCardApprove, mobileApprove, educationApprove) can't be read here:
 * they are answered from the state. Neither can the app read a dataContent the stand-in makes
 * (sealed): the notices, the level and the approval details stay empty on its screens.
 */
package com.welsalia.purse.server;

import static com.welsalia.purse.server.Endpoints.answer;
import static com.welsalia.purse.server.Endpoints.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class SecurityEndpoints {

	/** What this group keeps for an account beside the shared core. */
	static class Profile {
		String countryCode = "86";
		String reserveInfo = "";
		String language = "zh";
		/** Wrong SMS codes and wrong passwords in a row (the app counts 6 - this). */
		int smsErrors;
		int loginPwdErrors;
		int payPwdErrors;
		int idErrors;
		/** A pending step: the requestId a later request must bring, and what it allows. */
		String requestId;
		String requestFor;
		/**
		 * When the account's identity and a bank card were verified (the account level), and its
		 * mobile and education (the older approvals hub); empty until then.
		 */
		String identityApproved = "";
		String bankApproved = "";
		String mobileApproved = "";
		String educationApproved = "";
		final Set<String> readNotices = new LinkedHashSet<>();
		final List<String> advices = new ArrayList<>();
	}

	/** A system notice the server published. */
	static class Notice {
		final String id;
		final String title;
		final String content;
		final String date;

		Notice(String id, String title, String content, String date) {
			this.id = id;
			this.title = title;
			this.content = content;
			this.date = date;
		}
	}

	static final Map<String, Profile> profiles = new HashMap<>();
	/** The notices the server publishes (data). */
	static final List<Notice> notices = new ArrayList<>();
	/** The client versions released so far, newest first (data). */
	static final String[][] VERSIONS = {
			{"1.0", "2026-10-01", "首个版本：余额、银行卡、充值、提现、转账"}};
	private static final Random random = new Random();

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		// Change the login password.
		endpoints.put("getModifyLoginPawInfo", request -> sendCode(state, state.session == null ? null : state.session.mobile));
		endpoints.put("modifyPassword", request -> {
			JSONObject data = request.data();
			Object refused = refused(state, data);
			if (refused != null) {
				return refused;
			}
			State.Account account = state.session;
			Profile profile = profile(account);
			Object wrongCode = checkCode(state, account.mobile, data.optString("veryfyCode"), profile);
			if (wrongCode != null) {
				return wrongCode;
			}
			if (!loginForm(data.optString("currentPwd")).equals(account.password)) {
				return answer("B00003", "原登录密码错误", "pwdErrorNum", String.valueOf(++profile.loginPwdErrors));
			}
			profile.loginPwdErrors = 0;
			account.password = loginForm(data.optString("newPwd"));
			return ok();
		});
		// Change the payment password.
		endpoints.put("getModifyPayPawInfo", request -> sendCode(state, state.session == null ? null : state.session.mobile));
		endpoints.put("modifyPaymentPwd", request -> {
			JSONObject data = request.data();
			Object refused = refused(state, data);
			if (refused != null) {
				return refused;
			}
			State.Account account = state.session;
			Profile profile = profile(account);
			Object wrongCode = checkCode(state, account.mobile, data.optString("veryfyCode"), profile);
			if (wrongCode != null) {
				return wrongCode;
			}
			Object wrongPwd = checkPayPassword(account, profile, data.optString("currentPaymentPwd"));
			if (wrongPwd != null) {
				return wrongPwd;
			}
			account.payPassword = data.optString("newPaymentPwd");
			return ok();
		});
		// Reset a forgotten payment password: the identity number first when certified, with the six
		// tries that SearchPayPwdActivity counts down.
		endpoints.put("verifyIDByFPP", request -> {
			State.Account account = state.session;
			if (account == null) {
				return answer("C000012", "会话已失效");
			}
			Profile profile = profile(account);
			if (profile.idErrors >= 6) {
				return answer("C000104", "证件号错误次数过多");
			}
			if (idNum(account).isEmpty() || !idNum(account).equalsIgnoreCase(request.data().optString("cardId"))) {
				return answer("C000103", "证件号码错误", "pwdErrorNum", String.valueOf(++profile.idErrors));
			}
			profile.idErrors = 0;
			return ok("requestId", newRequest(profile, "resetPaymentPwd"));
		});
		endpoints.put("getBackPayPwdSmsVerify", request -> sendCode(state, state.session == null ? null : state.session.mobile));
		endpoints.put("resetPaymentPwd", request -> {
			JSONObject data = request.data();
			State.Account account = state.session;
			if (account == null) {
				return answer("C000012", "会话已失效");
			}
			Profile profile = profile(account);
			if (!idNum(account).isEmpty() && !pending(profile, "resetPaymentPwd", data.optString("reqId"))) {
				return answer("C000105", "请先验证证件号码");
			}
			Object wrongCode = checkCode(state, account.mobile, data.optString("veryfyCode"), profile);
			if (wrongCode != null) {
				return wrongCode;
			}
			profile.requestId = null;
			profile.payPwdErrors = 0;
			account.payPassword = data.optString("newPaymentPwd");
			return ok();
		});
		// Bind a mobile number, or the new one when changing it.
		Function<BackendServer.Request, Object> bindSms = request -> {
			String mobile = request.data().optString("mobileNo");
			if (mobile.isEmpty()) {
				return answer("C000027", "手机号码不能为空");
			}
			for (State.Account other : state.accounts.values()) {
				if (other != state.session && mobile.equals(other.mobile)) {
					return answer("B000031", "该手机号已绑定其他账户");
				}
			}
			return sendCode(state, mobile);
		};
		endpoints.put("getBindMobileSmsVerify", bindSms);
		endpoints.put("bindMobile", request -> {
			JSONObject data = request.data();
			Object refused = refused(state, data);
			if (refused != null) {
				return refused;
			}
			State.Account account = state.session;
			Profile profile = profile(account);
			Object wrongPwd = checkPayPassword(account, profile, data.optString("paymentPwd"));
			if (wrongPwd != null) {
				return wrongPwd;
			}
			String mobile = data.optString("mobileNo");
			Object wrongCode = checkCode(state, mobile, data.optString("verifyCode"), profile);
			if (wrongCode != null) {
				return wrongCode;
			}
			account.mobile = mobile;
			profile.countryCode = data.optString("countryCode", "86");
			return ok();
		});
		// Change the bound mobile: the old one and the payment password, then the new one.
		endpoints.put("getModifyBindPhoneInfo", request -> sendCode(state, state.session == null ? null : state.session.mobile));
		endpoints.put("checkOldMobile", request -> {
			JSONObject data = request.data();
			Object refused = refused(state, data);
			if (refused != null) {
				return refused;
			}
			State.Account account = state.session;
			Profile profile = profile(account);
			Object wrongPwd = checkPayPassword(account, profile, data.optString("paymentPwd"));
			if (wrongPwd != null) {
				return wrongPwd;
			}
			Object wrongCode = checkCode(state, account.mobile, data.optString("verifyCode"), profile);
			if (wrongCode != null) {
				return wrongCode;
			}
			return ok("requestId", newRequest(profile, "bindNewMobile"));
		});
		endpoints.put("bindNewMobile", request -> {
			JSONObject data = request.data();
			Object refused = refused(state, data);
			if (refused != null) {
				return refused;
			}
			State.Account account = state.session;
			Profile profile = profile(account);
			if (!pending(profile, "bindNewMobile", data.optString("requestId"))) {
				return answer("C000105", "请先验证原手机号");
			}
			String mobile = data.optString("newMobileNo");
			Object wrongCode = checkCode(state, mobile, data.optString("verifyCode"), profile);
			if (wrongCode != null) {
				return wrongCode;
			}
			profile.requestId = null;
			account.mobile = mobile;
			profile.countryCode = data.optString("countryCode", "86");
			return ok();
		});
		// The profile and what the account may do.
		endpoints.putIfAbsent("getUserPrivs", request -> {
			State.Account account = state.session;
			if (account == null) {
				return answer("C000012", "会话已失效");
			}
			Profile profile = profile(account);
			String certified = certified(account) ? "1" : "0";
			return ok("bindMobile", account.mobile == null ? "" : account.mobile, "bindEmail", "",
					"isAuthenticate", certified, "realNameCertification", certified,
					"supportBankTxn", "1", "supportWalletTxn", "1", "isUseCoupon", "1", "supportFinance", "1",
					"desKey", "", "serverTime", String.valueOf(System.currentTimeMillis()),
					"memberType", "1", "merchantType", "1", "userType", userType(account),
					"paymentCodeFlag", TransferEndpoints.paymentCodeFlags.getOrDefault(account.accountNo, "0"),
					"isLimitUser", "1", "expenseAuthThree", "1", "transferAuthThree", "1", "financialAuthThree", "1", "withdrawAuthThree", "1", "countryCode", profile.countryCode);
		});
		// The reserved anti-phishing message: the request is signed and encrypted with the wrapped
		// dKey, so the stand-in keeps the signature of the message the account set.
		endpoints.put("setMemberReserveInfo", request -> {
			State.Account account = state.session;
			if (account == null) {
				return answer("C000012", "会话已失效");
			}
			String signed = request.data().optString("checkValue");
			if (signed.isEmpty()) {
				return answer("C000001", "预留信息不能为空");
			}
			profile(account).reserveInfo = signed;
			return ok();
		});
		// The language the account reads in.
		endpoints.putIfAbsent("clientSettingLanguage", request -> {
			String language = request.data().optString("languageCode");
			if (!"zh".equals(language) && !"en".equals(language)) {
				return answer("C000001", "不支持的语言");
			}
			if (state.session != null) {
				profile(state.session).language = language;
			}
			return ok();
		});
		// System notices: the list and a notice's page (signed requests: the page asked for is
		// the first one, the notice is the oldest unread).
		endpoints.put("getSysNotices", request -> {
			State.Account account = state.session;
			if (account == null) {
				return answer("C000012", "会话已失效");
			}
			Profile profile = profile(account);
			JSONArray list = new JSONArray();
			for (Notice notice : notices) {
				list.put(new JSONObject(Map.of("id", notice.id, "isRead", profile.readNotices.contains(notice.id) ? "1" : "0",
						"content", notice.content, "publisherDate", notice.date, "title", notice.title)));
			}
			JSONObject content = new JSONObject(Map.of("isReadCount", String.valueOf(unread(profile)),
					"responsePage", "1", "sysNoticeList", list));
			return ok("dataContent", sealed(content.toString()));
		});
		endpoints.put("getNoticeDetail", request -> {
			State.Account account = state.session;
			if (account == null) {
				return answer("C000012", "会话已失效");
			}
			Profile profile = profile(account);
			for (Notice notice : notices) {
				if (!profile.readNotices.contains(notice.id)) {
					profile.readNotices.add(notice.id);
					return page(notice.title, notice.content);
				}
			}
			Notice last = notices.get(notices.size() - 1);
			return page(last.title, last.content);
		});
		endpoints.putIfAbsent("getIsReadCount", request -> state.session == null ? answer("C000012", "会话已失效")
				: ok("dataContent", sealed(new JSONObject(Map.of("isReadCount", String.valueOf(unread(profile(state.session))))).toString()),
						"isReadCount", String.valueOf(unread(profile(state.session)))));
		// Feedback.
		endpoints.put("customerAdvice", request -> {
			JSONObject data = request.data();
			Object refused = refused(state, data);
			if (refused != null) {
				return refused;
			}
			if (data.optString("content").isEmpty()) {
				return answer("C000028", "意见内容不能为空");
			}
			profile(state.session).advices.add(data.optString("content"));
			return ok();
		});
		// Version history and the about page (HTML pages).
		endpoints.put("getVersion", request -> {
			StringBuilder html = new StringBuilder("<html><body>");
			for (String[] version : VERSIONS) {
				html.append("<h3>V").append(version[0]).append(" (").append(version[1]).append(")</h3><p>")
						.append(version[2]).append("</p>");
			}
			return html.append("</body></html>").toString();
		});
		endpoints.putIfAbsent("aboutDdbill", request -> page("关于钱包", "钱包为您提供余额、银行卡、充值、提现与转账服务。客服电话 4000000000。"));
		endpoints.putIfAbsent("getAproveExplain", request -> page("认证说明", "实名认证后可提升账户等级与限额。"));
		endpoints.putIfAbsent("getApproveProtocol", request -> page("认证协议", "实名认证服务协议。"));
		// Real-name certification: the prefill is the account's recorded name and ID number.
		endpoints.putIfAbsent("getMemberCommonInfo", request -> {
			if (state.session == null) {
				return answer("C000012", "会话已失效");
			}
			return ok("realName", realName(state.session), "idNum", idNum(state.session));
		});
		endpoints.putIfAbsent("getUserAgreement", request -> page("用户协议", "快捷支付服务协议。"));
		// Real-name authentication (RealNameAuthenticationActivity, Next, Sure): the application (name,
		// ID number, bank, card number, province, city) and the submit (SMS code, payment password) are
		// signed with the dKey. The application is recorded as the verification by card records it,
		// under the account's user name with no ID number; its SMS step (appMobileByAccount) sends the
		// code to the account's mobile, and the submit takes the code that was sent.
		endpoints.put("saveNewAccountApproveInfo", request -> {
			if (state.session == null) {
				return answer("C000012", "会话已失效");
			}
			RedPacketEndpoints.approvals.putIfAbsent(state.session.accountNo, new String[] {
					state.session.userName == null ? "" : state.session.userName, "", null });
			return ok();
		});
		endpoints.put("byNewAccountVerifySubmit", request -> {
			String[] record = state.session == null ? null : approval(state.session);
			if (record == null) {
				return answer("C000012", "请先提交认证信息");
			}
			if (state.smsCodes.remove(state.session.mobile) == null) {
				return answer("C00002", "短信验证码错误");
			}
			record[2] = record[2] == null ? RedPacketEndpoints.now() : record[2];
			return ok("realName", record[0], "idNum", record[1], "approveTime", record[2]);
		});
		// The account level (NewAuthActivity, NewBankAuthActivity, NewAuthDetailActivity) and the older
		// hub (AuthenticationActivity, its phone and education screens). The bank card, reserved mobile,
		// mobile number and academic id are signed with the dKey: the bank approval takes the SMS code
		// sent to the account's mobile, the mobile approved is the account's own, and the card's bank
		// and number and the academic record stay empty.
		endpoints.put("getGlobalApproveInfomation", request -> state.session == null ? answer("C000012", "会话已失效")
				: ok("dataContent", sealed(newApproveInfo(state.session).toString())));
		endpoints.put("getGlobalApproveInfo", request -> state.session == null ? answer("C000012", "会话已失效")
				: ok("dataContent", sealed(approveInfo(state.session).toString())));
		endpoints.put("identityVerifyApprove", request -> approve(state, profile -> {
			profile.identityApproved = RedPacketEndpoints.now();
			return ok();
		}));
		endpoints.put("getBankCardApproveSmsCode", request -> sendCode(state, state.session == null ? null : state.session.mobile));
		endpoints.put("bankCardApprove", request -> approve(state, profile -> {
			if (state.smsCodes.remove(state.session.mobile) == null) {
				return answer("C00002", "短信验证码错误");
			}
			profile.bankApproved = RedPacketEndpoints.now();
			return ok();
		}));
		endpoints.put("mobileApprove", request -> approve(state, profile -> {
			profile.mobileApproved = RedPacketEndpoints.now();
			return ok();
		}));
		endpoints.put("educationApprove", request -> approve(state, profile -> {
			profile.educationApproved = RedPacketEndpoints.now();
			return ok();
		}));
		endpoints.put("getIdentityApproveDetail", request -> detail(state, "idCard", profile -> RedPacketEndpoints.row(
				"approveTime", profile.identityApproved)));
		endpoints.put("getBankCardApproveDetail", request -> detail(state, "idCard", profile -> RedPacketEndpoints.row(
				"approveBankList", profile.bankApproved.isEmpty() ? new JSONArray() : new JSONArray().put(RedPacketEndpoints.row(
						"bankName", "", "bankCard", "", "approveTime", profile.bankApproved)))));
		endpoints.put("getMobileApproveDetail", request -> detail(state, "idNum", profile -> RedPacketEndpoints.row(
				"mobile", profile.mobileApproved.isEmpty() ? "" : state.session.mobile, "approveTime", profile.mobileApproved)));
		endpoints.put("getEducationApproveDetail", request -> detail(state, "idNum", profile -> RedPacketEndpoints.row(
				"academicId", "", "graduatedSchool", "", "graduatedTime", "", "approveTime", profile.educationApproved)));
	}

	/** A verification step of the session's account (it records into the profile); refused before real-name authentication. */
	static Object approve(State state, Function<Profile, Object> step) {
		if (state.session == null) {
			return answer("C000012", "会话已失效");
		}
		if (!certified(state.session)) {
			return answer("B000096", "尚未实名认证");
		}
		return step.apply(profile(state.session));
	}

	/** A verification's details (sealed), with the account's recorded name and ID number (under this key). */
	static Object detail(State state, String idKey, Function<Profile, JSONObject> content) {
		if (state.session == null) {
			return answer("C000012", "会话已失效");
		}
		try {
			return ok("dataContent", sealed(content.apply(profile(state.session))
					.put("realName", realName(state.session)).put(idKey, idNum(state.session)).toString()));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account level as NewAuthActivity reads it (NewApproveInfo). */
	static JSONObject newApproveInfo(State.Account account) {
		Profile profile = profile(account);
		int identity = profile.identityApproved.isEmpty() ? 0 : 1;
		int bank = profile.bankApproved.isEmpty() ? 0 : 1;
		String type = userType(account);
		return RedPacketEndpoints.row("isRealNameCertification", certified(account) ? "1" : "0",
				"realName", realName(account), "idCard", idNum(account),
				"approveCount", String.valueOf(identity + bank), "isIdCardApprove", String.valueOf(identity),
				"isBankCardApprove", String.valueOf(bank), "idCardApproveCount", String.valueOf(identity),
				"bankCardApproveCount", String.valueOf(bank), "userType", type,
				"upGradeAccountType", "01".equals(type) ? "Ⅱ" : "02".equals(type) ? "Ⅲ" : "",
				"addDiffBindBankCardCount", String.valueOf(account.cards.size()));
	}

	/** The approvals as the older hub reads them (ApproveInfo). */
	static JSONObject approveInfo(State.Account account) {
		Profile profile = profile(account);
		String[] approved = {certified(account) ? "1" : "0", profile.mobileApproved.isEmpty() ? "0" : "1",
				profile.educationApproved.isEmpty() ? "0" : "1", profile.bankApproved.isEmpty() ? "0" : "1"};
		int count = 0;
		for (String flag : approved) {
			count += Integer.parseInt(flag);
		}
		return RedPacketEndpoints.row("isRealNameCertification", approved[0], "isIdCardAndBankCardApprove", approved[0],
				"isMobileApprove", approved[1], "isEducationCardApprove", approved[2], "bankCardApproveCount", approved[3],
				"isFinancialCardApprove", "0", "isProvidentFundApprove", "0", "isSocialSecurityCardApprove", "0",
				"certificationCount", String.valueOf(count), "realName", realName(account),
				"idNum", idNum(account), "userType", userType(account));
	}

	static void reset() {
		profiles.clear();
		notices.clear();
		notices.add(new Notice("1", "系统升级通知", "钱包系统将于本周六凌晨升级，期间暂停服务。", "2026-12-01"));
		notices.add(new Notice("2", "安全提示", "请勿向他人透露短信验证码与支付密码。", "2026-12-10"));
	}

	static Profile profile(State.Account account) {
		return profiles.computeIfAbsent(account.accountNo, no -> new Profile());
	}

	/** The login password as the login request sends it, from its md5 (Base64, then char codes). */
	static String loginForm(String md5) {
		String base64 = Base64.getEncoder().encodeToString(md5.getBytes(StandardCharsets.UTF_8));
		StringBuilder codes = new StringBuilder();
		for (char c : base64.toCharArray()) {
			codes.append((int) c);
		}
		return codes.toString();
	}

	/** The answer to a request without a session or with a token not handed out (taken once); null when both hold. */
	static Object refused(State state, JSONObject data) {
		if (state.session == null) {
			return answer("C000012", "会话已失效");
		}
		return SignInEndpoints.takeToken(data.optString("token")) ? null : answer("C00003", "令牌校验失败");
	}

	/** Sends a new 6-digit code to the mobile (kept in state.smsCodes, as the phone would get it). */
	static Object sendCode(State state, String mobile) {
		if (state.session == null) {
			return answer("C000012", "会话已失效");
		}
		if (mobile == null || mobile.isEmpty()) {
			return answer("C000027", "未绑定手机号");
		}
		state.smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
		return ok();
	}

	/** Null when the code is the last one sent to the mobile; else the C00002 answer. */
	static Object checkCode(State state, String mobile, String code, Profile profile) {
		String sent = mobile == null ? null : state.smsCodes.get(mobile);
		if (sent == null || !sent.equals(code)) {
			return answer("C00002", "短信验证码错误", "pwdErrorNum", String.valueOf(++profile.smsErrors));
		}
		state.smsCodes.remove(mobile);
		profile.smsErrors = 0;
		return null;
	}

	/** Null when the payment password (md5) is right; else B00003 with the count of wrong tries. */
	static Object checkPayPassword(State.Account account, Profile profile, String md5) {
		if (profile.payPwdErrors >= 6) {
			return answer("B00003", "支付密码已锁定", "pwdErrorNum", "6");
		}
		if (account.payPassword == null || !account.payPassword.equals(md5)) {
			return answer("B00003", "支付密码错误", "pwdErrorNum", String.valueOf(++profile.payPwdErrors));
		}
		profile.payPwdErrors = 0;
		return null;
	}

	static String newRequest(Profile profile, String purpose) {
		profile.requestId = String.valueOf(100000000L + random.nextInt(900000000));
		profile.requestFor = purpose;
		return profile.requestId;
	}

	static boolean pending(Profile profile, String purpose, String requestId) {
		return profile.requestId != null && profile.requestId.equals(requestId) && purpose.equals(profile.requestFor);
	}

	static int unread(Profile profile) {
		int count = 0;
		for (Notice notice : notices) {
			count += profile.readNotices.contains(notice.id) ? 0 : 1;
		}
		return count;
	}

	/** The account's level: "00" before real-name authentication, then one more for each of identity and bank-card verification. */
	static String userType(State.Account account) {
		if (!certified(account)) {
			return "00";
		}
		Profile profile = profile(account);
		boolean identity = !profile.identityApproved.isEmpty();
		boolean bank = !profile.bankApproved.isEmpty();
		return identity && bank ? "03" : identity || bank ? "02" : "01";
	}

	/** The account's real-name record (name, ID number, and the time, null while its SMS check waits), or null. */
	static String[] approval(State.Account account) {
		return RedPacketEndpoints.approvals.get(account.accountNo);
	}

	static boolean certified(State.Account account) {
		String[] record = approval(account);
		return record != null && record[2] != null;
	}

	static String realName(State.Account account) {
		String[] record = approval(account);
		return record == null ? "" : record[0];
	}

	/** The ID number on the account's record, or "" (none recorded, or not readable when it was). */
	static String idNum(State.Account account) {
		String[] record = approval(account);
		return record == null ? "" : record[1];
	}

	/** The account passed real-name authentication earlier, with this name and ID number on its record (data). */
	public static void certify(String accountNo, String realName, String idNum) {
		RedPacketEndpoints.approvals.put(accountNo, new String[] { realName, idNum, RedPacketEndpoints.now() });
	}

	/**
	 * A dataContent for the app. The app reads it with the key it gets by RSA-decrypting the dKey,
	 * which only the real server can wrap, so it can't read this one: the stand-in sends the
	 * content hex-encoded, and the app's list stays empty (noted in the README's list of steps).
	 */
	static String sealed(String content) {
		StringBuilder hex = new StringBuilder();
		for (byte b : content.getBytes(StandardCharsets.UTF_8)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	static String page(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + body + "</p><p>" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "</p></body></html>";
	}
}
