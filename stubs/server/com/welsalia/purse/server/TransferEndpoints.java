/*
 * The backend stand-in's endpoints for transfers, QR codes and the payment code (part of stubs/server).
 * The app signs and DES-encrypts most of these requests with the key it unwraps from the RSA-wrapped
 * dKey, which only the real server can make: the stand-in can't read those fields (amounts, pay types,
 * SMS codes, passwords) and answers them from what its state already holds (the payee the app checked,
 * the order or fare it made, the session's balance and cards). Merchant orders (job 27): the pay
 * type, password and SMS code of gatewayQRCodePayment are unread, so it marks the order the session
 * fetched paid without moving the balance, and answers the order's fields in the clear (no
 * dataContent); the SMS step's toast can't show the mobile's last digits (dataContent).
 *
 * It answers: checkMember, getChargeAndLimit, getPayTypeThreeCard, checkSupportForeign and getExchangeRate;
 * the wallet transfer (tranferToZHBPrevious, getTranferToZHBSmsVerify, tranferToZHB, and the older screens'
 * tranferToAccountPrevious, tranferToAccount); to a bank card (tranferToBankPrevious,
 * getTranferToBankSmsVerify, tranferToBank); to a mobile with no account (getNoAccountTransferLimitInfo,
 * checkNoAccountTransferInfo, noAccountTransferSmsCode, noAccountTransferPayment,
 * noAccountTransferSMSNotifyTemplate, noAccountTransferEmailNotifyTemplate, noAccountTransferHelp);
 * getTransferList; the receive code and scanning (getUserQRcode, userQRcodeImage, getUserQRInfo, busQRcode,
 * busQRcodeRule, busQRcodePaySMS, busQRcodePay, getGatewayQRCodeOrderInfo, getGatewayQRCodeSmsCode,
 * gatewayQRCodePayment); the payment code (checkPaymentPwd, setPaymentCodeFunction, getPaymentCode,
 * getPushMessageUrl, getPaymentCodeSmsCode, getPaymentCodePay, getPaymentCodeInstructions,
 * getPaymentCodeUserAgreement); and the home screen's partner links (getDindinParams, getMobileCostPayLinkUrl).
 * The older transfer screens' amount, password and SMS code (tranferToAccountPrevious, tranferToAccount)
 * are encrypted with the dKey: the transfer goes to the payee checkMember found and is recorded without
 * moving the balance. The payment code's SMS and pay steps come signed with the merchant's requestId
 * (which the push socket would deliver), the password or SMS code: while the account's code is on, the
 * SMS code goes to the session's mobile (the app can't read the masked number in dataContent) and the
 * payment is recorded without merchant or amount, whose answer (dataContent) the app can't read either.
 * The mobile top-up link (getMobileCostPayLinkUrl) goes in dataContent, which only the real key encrypts.
 */
package com.welsalia.purse.server;

import static com.welsalia.purse.server.Endpoints.answer;
import static com.welsalia.purse.server.Endpoints.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class TransferEndpoints {

	/** Limits per transfer (yuan) and per day (count, yuan). */
	static final BigDecimal MIN_MONEY = new BigDecimal("0.01");
	static final BigDecimal MAX_MONEY = new BigDecimal("50000");
	static final BigDecimal DAY_MONEY = new BigDecimal("200000");
	static final int DAY_COUNT = 10;

	/** A transfer the app has started (previous step) and not yet paid. */
	static class Pending {
		String kind;
		String requestId;
		String payee;
		String payeeName;
		String bankCode;
		String bankName;
		BigDecimal amount;
	}

	/** The payee each account last checked (checkMember / getUserQRInfo), by account number. */
	static final Map<String, Pending> checked = new LinkedHashMap<>();
	/** The transfer each account started and has not paid, by account number. */
	static final Map<String, Pending> pending = new LinkedHashMap<>();
	/** The trades each transfer made, by account number of the payer, newest last. */
	static final Map<String, List<State.Trade>> transfers = new LinkedHashMap<>();
	/** Each account's receive-code id, by account number. */
	static final Map<String, String> qrCodes = new LinkedHashMap<>();
	/** Whether each account's payment code is on ("1") or off ("0"), by account number. */
	static final Map<String, String> paymentCodeFlags = new LinkedHashMap<>();
	/** A merchant's order; the code the merchant shows carries its url. */
	public static class MerchantOrder {
		public String url;
		public String merchantName;
		public String merchantOrderId;
		public String subject;
		public String amount;
		public String tradeNo;
		String orderTime;
		/** The account that paid it and when (null until paid). */
		public String payer;
		String payTime;
	}

	/** Merchant orders by url; the merchant's side (no app screen) makes them: see {@link #merchantOrder}. */
	static final Map<String, MerchantOrder> merchantOrders = new LinkedHashMap<>();
	private static final Random random = new Random();
	private static int serial;

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		endpoints.put("checkMember", request -> checkMember(state, request));
		endpoints.put("getChargeAndLimit", request -> chargeAndLimit(state));
		endpoints.put("tranferToZHBPrevious", request -> startWalletTransfer(state));
		endpoints.put("getPayTypeThreeCard", request -> payTypes(state));
		endpoints.put("getTranferToZHBSmsVerify", request -> sendSms(state));
		endpoints.put("tranferToZHB", request -> pay(state, "tranferToZHB"));
		// the older wallet-transfer screens (TransferWelsaliaPreviousActivity, TransferWelsaliaActivity)
		endpoints.put("tranferToAccountPrevious", request -> startWalletTransfer(state));
		endpoints.put("tranferToAccount", request -> pay(state, "tranferToAccount"));
		endpoints.put("checkSupportForeign", request -> ok("isSupportForeign", 1));
		// to a bank card (job 24)
		endpoints.put("tranferToBankPrevious", request -> start(state, "bank", null));
		endpoints.put("getTranferToBankSmsVerify", request -> sendSms(state));
		endpoints.put("tranferToBank", request -> pay(state, "tranferToBank"));
		endpoints.putIfAbsent("getExchangeRate", request -> ok("exchangeRateList", RATES));
		// to an unregistered mobile number (job 25)
		endpoints.put("getNoAccountTransferLimitInfo", request -> noAccountLimit(state));
		endpoints.put("checkNoAccountTransferInfo", request -> checkNoAccount(state));
		endpoints.put("noAccountTransferSmsCode", request -> sendSms(state));
		endpoints.put("noAccountTransferPayment", request -> pay(state, "noAccountTransferPayment"));
		endpoints.put("noAccountTransferSMSNotifyTemplate", request -> template(state, false));
		endpoints.put("noAccountTransferEmailNotifyTemplate", request -> template(state, true));
		// the older screens' help page (TransferNoAccountHelpActivity), with getNoAccountTransferLimitInfo's limits
		endpoints.put("noAccountTransferHelp", request -> "<html><body><h3>转账到手机号</h3><p>对方未注册钱包时，"
				+ "可向其手机号转账，单笔不超过5000元，每天5笔；对方须在7天内注册钱包领取，逾期款项退回付款人。</p></body></html>");
		// history (job 26): the list goes in dataContent, which only the real key can encrypt
		endpoints.put("getTransferList", request -> state.session == null ? noSession() : ok("dataContent", ""));
		// receive-money code and scanning (jobs 27, 28)
		endpoints.put("getUserQRcode", request -> userQrCode(state));
		endpoints.put("userQRcodeImage", request -> qrImage(request.form.get("code")));
		endpoints.put("getUserQRInfo", request -> userQrInfo(state, request));
		endpoints.put("busQRcode", request -> busCode(state, request));
		endpoints.put("busQRcodeRule", request -> busRule(request));
		endpoints.put("busQRcodePaySMS", request -> sendSms(state));
		endpoints.put("busQRcodePay", request -> busPay(state));
		endpoints.put("getGatewayQRCodeOrderInfo", request -> gatewayOrder(state, request));
		endpoints.put("getGatewayQRCodeSmsCode", request -> sendSms(state));
		endpoints.put("gatewayQRCodePayment", request -> gatewayPay(state));
		// payment code (job 29)
		endpoints.put("checkPaymentPwd", request -> paymentCode(state, "1"));
		endpoints.put("setPaymentCodeFunction", request -> paymentCode(state, "0"));
		endpoints.put("getPaymentCode", request -> state.session == null ? noSession() : ok("dataContent", ""));
		endpoints.put("getPushMessageUrl", request -> state.session == null ? noSession() : ok("dataContent", ""));
		endpoints.put("getPaymentCodeSmsCode", request -> paymentCodeStep(state, false));
		endpoints.put("getPaymentCodePay", request -> paymentCodeStep(state, true));
		endpoints.put("getPaymentCodeInstructions", request -> "<html><body><h3>付款码使用说明</h3><p>向商户出示付款码，"
				+ "商户扫码后即从余额付款；付款码每分钟刷新，请勿截图或发给他人。</p><p>开通即表示同意"
				+ "<a href=\"javascript:paymentIns.aLabelClickFun()\">《付款码用户协议》</a>。</p></body></html>");
		endpoints.put("getPaymentCodeUserAgreement", request -> "<html><body><h3>付款码用户协议</h3><p>用户开通付款码后，"
				+ "商户凭付款码收取的款项从用户账户支付；用户可随时停用付款码。</p></body></html>");
		// the home screen's partner links (job 32): the shop carries the account; the mobile top-up link
		// goes in dataContent, which only the real key can encrypt
		endpoints.put("getDindinParams", request -> state.session == null ? noSession()
				: ok("link", "https://mobile.wallet.example/dindin.htm?memberId=" + state.session.accountNo));
		endpoints.put("getMobileCostPayLinkUrl", request -> state.session == null ? noSession() : ok("dataContent", ""));
	}

	/** Exchange rates against CNY (reference data). */
	static final JSONArray RATES = new JSONArray();
	/** Bus companies that take the wallet: merchant id, name, fare, free rides a day (data). */
	static final String[][] BUSES = { { "BUS001", "城市公交集团", "2.00", "0" } };

	static {
		try {
			String[][] rates = { { "USD", "美元", "7.1200", "1" }, { "HKD", "港币", "0.9100", "1" } };
			for (String[] rate : rates) {
				RATES.put(new JSONObject().put("cxCurrencyCode", rate[0]).put("exCurrenCyName", rate[1])
						.put("rate", rate[2]).put("unit", rate[3]));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void reset() {
		checked.clear();
		pending.clear();
		transfers.clear();
		qrCodes.clear();
		paymentCodeFlags.clear();
		merchantOrders.clear();
		serial = 0;
	}

	static State.Account findAccount(State state, String accountNo) {
		if (accountNo == null) {
			return null;
		}
		for (State.Account account : state.accounts.values()) {
			if (accountNo.equals(account.accountNo) || accountNo.equals(account.mobile)) {
				return account;
			}
		}
		return null;
	}

	private static JSONObject noSession() {
		return answer("C000012", "会话已失效，请重新登录");
	}

	private static Object checkMember(State state, BackendServer.Request request) {
		if (state.session == null) {
			return noSession();
		}
		String accountNo = request.data().optString("accountNo");
		State.Account payee = findAccount(state, accountNo);
		if (payee == null) {
			if (accountNo.matches("1\\d{10}")) {
				Pending check = new Pending();
				check.kind = "noaccount";
				check.payee = accountNo;
				checked.put(state.session.accountNo, check);
			}
			return answer("B000080", "收款账户不存在");
		}
		Pending check = new Pending();
		check.kind = "zhb";
		check.payee = payee.accountNo;
		check.payeeName = payee.userName;
		checked.put(state.session.accountNo, check);
		return ok("userName", payee.userName);
	}

	/** The trades the signed-in account made today. */
	static List<State.Trade> today(State state) {
		List<State.Trade> out = new ArrayList<>();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (State.Trade trade : transfers.getOrDefault(state.session.accountNo, new ArrayList<>())) {
			if (trade.time.startsWith(day)) {
				out.add(trade);
			}
		}
		return out;
	}

	private static Object chargeAndLimit(State state) {
		if (state.session == null) {
			return noSession();
		}
		BigDecimal used = BigDecimal.ZERO;
		List<State.Trade> today = today(state);
		for (State.Trade trade : today) {
			if (trade.amount != null) {
				used = used.add(trade.amount);
			}
		}
		JSONArray charges = new JSONArray();
		try {
			// ordinary arrival: a fixed fee of 0; fast arrival: 0.1% of the amount, 2 to 25 yuan
			charges.put(new JSONObject().put("chargeMethod", 0).put("chargeType", 2).put("rate", "0")
					.put("minFee", "0").put("maxFee", "0"));
			charges.put(new JSONObject().put("chargeMethod", 1).put("chargeType", 1).put("rate", "0.001")
					.put("minFee", "2").put("maxFee", "25"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return ok("minMoney", MIN_MONEY.toPlainString(), "maxMoney", MAX_MONEY.toPlainString(),
				"dayRemainMoney", DAY_MONEY.subtract(used).toPlainString(),
				"dayRemainCount", DAY_COUNT - today.size(), "chargeList", charges.toString());
	}

	static String newNo(String prefix) {
		serial++;
		return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial);
	}

	/** tranferToZHBPrevious: signed; the payee is the one the account checked. */
	private static Object startWalletTransfer(State state) {
		if (state.session == null) {
			return noSession();
		}
		Pending check = checked.get(state.session.accountNo);
		if (check == null || !"zhb".equals(check.kind)) {
			return answer("B000080", "收款账户不存在");
		}
		return start(state, "zhb", check);
	}

	/** A previous step: a pending transfer of this kind to the checked payee (or to a card it can't read). */
	static Object start(State state, String kind, Pending check) {
		if (state.session == null) {
			return noSession();
		}
		Pending transfer = new Pending();
		transfer.kind = kind;
		if (check != null) {
			transfer.payee = check.payee;
			transfer.payeeName = check.payeeName;
			transfer.amount = check.amount;
		}
		transfer.requestId = newNo("R");
		pending.put(state.session.accountNo, transfer);
		return ok("requestId", transfer.requestId);
	}

	private static Object noAccountLimit(State state) {
		if (state.session == null) {
			return noSession();
		}
		int used = 0;
		for (State.Trade trade : today(state)) {
			if ("10".equals(trade.type)) {
				used++;
			}
		}
		return ok("singleLimitAmount", "5000", "dailyLimitCount", String.valueOf(Math.max(0, 5 - used)),
				"backupTime", "7");
	}

	/** checkNoAccountTransferInfo: signed; the number is the one checkMember didn't find. */
	private static Object checkNoAccount(State state) {
		if (state.session == null) {
			return noSession();
		}
		Pending check = checked.get(state.session.accountNo);
		if (check == null || !"noaccount".equals(check.kind)) {
			return answer("B000080", "收款手机号无效");
		}
		start(state, "noaccount", check);
		String back = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 7L * 86400000L));
		return ok("backDate", back);
	}

	/** The SMS / e-mail the payee of a no-account transfer gets, for the payer to read first. */
	private static Object template(State state, boolean email) {
		String payer = state.session == null ? "" : state.session.userName;
		String text = "<html><body><p>" + (email ? "您好：" : "") + payer
				+ "通过钱包向您转账，请在7天内注册钱包账户领取，逾期款项将退回付款人。</p></body></html>";
		return text;
	}

	/** The account's receive code: an image of it and its content. */
	private static Object userQrCode(State state) {
		if (state.session == null) {
			return noSession();
		}
		String code = qrCodes.computeIfAbsent(state.session.accountNo, k -> Long.toHexString(random.nextLong()));
		return ok("qrUrl", "https://mobile.wallet.example/userQRcodeImage.htm?code=" + code,
				"encoderContent", "_walletpay_" + code);
	}

	/** The receive code drawn as a PNG image. */
	private static Object qrImage(String code) {
		try {
			com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
					.encode("_walletpay_" + code, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
				}
			}
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** getUserQRInfo: whose receive code was scanned; that account becomes the payee. */
	private static Object userQrInfo(State state, BackendServer.Request request) {
		if (state.session == null) {
			return noSession();
		}
		String qrInfo = request.data().optString("qrInfo").replaceFirst("^_walletpay_|^_qrwallet_", "");
		for (Map.Entry<String, String> entry : qrCodes.entrySet()) {
			if (entry.getValue().equals(qrInfo)) {
				State.Account payee = findAccount(state, entry.getKey());
				Pending check = new Pending();
				check.kind = "zhb";
				check.payee = payee.accountNo;
				check.payeeName = payee.userName;
				checked.put(state.session.accountNo, check);
				return ok("memberId", payee.accountNo, "userName", payee.userName);
			}
		}
		return answer("B000080", "无效的收款码");
	}

	static String[] bus(String merchantId) {
		for (String[] bus : BUSES) {
			if (bus[0].equals(merchantId)) {
				return bus;
			}
		}
		return null;
	}

	/** busQRcode: a ride on this bus; the fare is the company's. Small fares need no password. */
	private static Object busCode(State state, BackendServer.Request request) {
		if (state.session == null) {
			return noSession();
		}
		String[] bus = bus(request.data().optString("merchantId"));
		if (bus == null || request.data().optString("encryptInfo").isEmpty()) {
			return answer("B000097", "无效的乘车码");
		}
		Pending ride = new Pending();
		ride.kind = "bus";
		ride.payee = bus[0];
		ride.payeeName = bus[1];
		ride.amount = new BigDecimal(bus[2]);
		ride.requestId = newNo("B");
		pending.put(state.session.accountNo, ride);
		return ok("merchantName", bus[1], "merchantId", bus[0], "tradeId", ride.requestId,
				"payAmount", bus[2], "isPwd", ride.amount.compareTo(new BigDecimal("200")) > 0 ? "0" : "1");
	}

	private static Object busRule(BackendServer.Request request) {
		String[] bus = bus(request.data().optString("merchantId"));
		if (bus == null) {
			return answer("B000097", "无效的乘车码");
		}
		return ok("free", "0".equals(bus[3]) ? "0" : "1", "freeAmount", bus[3]);
	}

	/** busQRcodePay: signed; pays the session's pending ride. */
	private static Object busPay(State state) {
		if (state.session == null) {
			return noSession();
		}
		Pending ride = pending.get(state.session.accountNo);
		if (ride == null || !"bus".equals(ride.kind)) {
			return answer("B000081", "交易不存在或已支付");
		}
		JSONObject paid = (JSONObject) pay(state, "busQRcodePay");
		if (!"0".equals(paid.optString("status"))) {
			return paid;
		}
		return ok("merchantName", ride.payeeName, "merchantId", ride.payee, "payType", "0",
				"tradeId", ride.requestId, "payAmount", ride.amount.toPlainString(),
				"payTime", paid.optString("tradeDate"), "fee", "0.00");
	}

	/** A merchant makes an order; its code's text is the returned order's url. */
	public static MerchantOrder merchantOrder(String merchantName, String subject, String amount) {
		MerchantOrder order = new MerchantOrder();
		order.merchantName = merchantName;
		order.subject = subject;
		order.amount = amount;
		order.merchantOrderId = newNo("M");
		order.tradeNo = newNo("G");
		order.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		order.url = "qrwallet://gatewaypay?tradeNo=" + order.tradeNo;
		merchantOrders.put(order.url, order);
		return order;
	}

	/** getGatewayQRCodeOrderInfo: the unpaid order the scanned url names; the session is paying it. */
	private static Object gatewayOrder(State state, BackendServer.Request request) {
		if (state.session == null) {
			return noSession();
		}
		MerchantOrder order = merchantOrders.get(request.data().optString("url"));
		if (order == null || order.payer != null) {
			return answer("B000056", "订单不存在或已支付");
		}
		Pending paying = new Pending();
		paying.kind = "gateway";
		paying.requestId = order.url;
		pending.put(state.session.accountNo, paying);
		return ok("subject", order.subject, "amount", order.amount, "merchantName", order.merchantName,
				"merchantOrderId", order.merchantOrderId, "tradeNo", order.tradeNo);
	}

	/** gatewayQRCodePayment: signed; pays the order the session fetched last. */
	private static Object gatewayPay(State state) {
		if (state.session == null) {
			return noSession();
		}
		Pending paying = pending.get(state.session.accountNo);
		if (paying == null || !"gateway".equals(paying.kind)) {
			return answer("B000056", "订单不存在或已支付");
		}
		pending.remove(state.session.accountNo);
		MerchantOrder order = merchantOrders.get(paying.requestId);
		order.payer = state.session.accountNo;
		order.payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		return ok("subject", order.subject, "amount", order.amount, "merchantOrderId", order.merchantOrderId,
				"orderTime", order.orderTime, "payTime", order.payTime, "tradeNo", order.tradeNo);
	}

	/** checkPaymentPwd turns the payment code on, setPaymentCodeFunction (Flag 0) off. */
	private static Object paymentCode(State state, String flag) {
		if (state.session == null) {
			return noSession();
		}
		paymentCodeFlags.put(state.session.accountNo, flag);
		return ok();
	}

	/**
	 * getPaymentCodeSmsCode / getPaymentCodePay: signed (the merchant's requestId, the password or SMS code
	 * can't be read); while the session's payment code is on, the SMS code to the session's mobile, or the
	 * payment recorded without merchant or amount.
	 */
	private static Object paymentCodeStep(State state, boolean pay) {
		if (state.session == null) {
			return noSession();
		}
		if (!"1".equals(paymentCodeFlags.get(state.session.accountNo))) {
			return answer("B000099", "付款码未开通");
		}
		if (!pay) {
			return sendSms(state);
		}
		State.Trade trade = new State.Trade();
		trade.tradeNo = newNo("T");
		trade.type = "3";
		trade.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		trade.status = "0";
		state.trades.add(trade);
		return ok("dataContent", "");
	}

	/** getPayTypeThreeCard: the balance, then each bound card; the balance is the default. */
	private static Object payTypes(State state) {
		if (state.session == null) {
			return noSession();
		}
		JSONArray list = new JSONArray();
		try {
			list.put(new JSONObject().put("payType", "0").put("amount", state.session.balance.setScale(2).toPlainString())
					.put("isDefault", "1").put("cardFlag", "000"));
			for (Map<String, String> card : state.session.cards) {
				String cardNo = card.getOrDefault("cardNo", "");
				list.put(new JSONObject().put("payType", "1").put("amount", "")
						.put("bankCode", card.getOrDefault("bankCode", ""))
						.put("bankName", card.getOrDefault("bankName", ""))
						.put("bankCardType", card.getOrDefault("bankCardType", "0"))
						.put("bankCardLastFour", cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo)
						.put("memberBindId", card.getOrDefault("memberBindId", ""))
						.put("cardFlag", "000").put("isDefault", "0"));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return ok("paytypeList", list);
	}

	/** An SMS code to the session's mobile; its dataContent can't be encrypted for the app. */
	static Object sendSms(State state) {
		if (state.session == null) {
			return noSession();
		}
		String code = String.format("%06d", random.nextInt(1000000));
		state.smsCodes.put(state.session.mobile, code);
		return ok("dataContent", "");
	}

	/** Pays the session's pending transfer: a trade for the payer (and one for a wallet payee). */
	private static Object pay(State state, String endpoint) {
		if (state.session == null) {
			return noSession();
		}
		Pending transfer = pending.remove(state.session.accountNo);
		if (transfer == null) {
			return answer("B000081", "交易不存在或已支付");
		}
		State.Trade trade = new State.Trade();
		trade.tradeNo = newNo("T");
		// the history's trade types: wallet transfer 2, to a mobile 10, to a bank card 5, a payment 3
		trade.type = Map.of("zhb", "2", "noaccount", "10", "bank", "5").getOrDefault(transfer.kind, "3");
		trade.amount = transfer.amount;
		trade.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		trade.status = "0";
		trade.remark = transfer.payee;
		if (transfer.amount != null) {
			if (state.session.balance.compareTo(transfer.amount) < 0) {
				return answer("B000041", "余额不足");
			}
			state.session.balance = state.session.balance.subtract(transfer.amount);
			// a trade whose amount it read is listed in the history as money out of the payer's account
			trade.accountNo = state.session.accountNo;
			trade.fundFlow = "2";
			trade.target = transfer.payeeName;
			State.Account payee = findAccount(state, transfer.payee);
			if (payee != null) {
				payee.balance = payee.balance.add(transfer.amount);
			}
		}
		state.trades.add(trade);
		transfers.computeIfAbsent(state.session.accountNo, k -> new ArrayList<>()).add(trade);
		return ok("tradeNo", trade.tradeNo, "tradeDate", trade.time, "fee", "0.00",
				"amount", transfer.amount == null ? "" : transfer.amount.toPlainString(),
				"payType", "1", "inAccountNo", transfer.payee, "desc", "");
	}
}
