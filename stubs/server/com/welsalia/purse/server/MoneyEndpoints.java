/*
 * The backend stand-in's endpoints for balance, cards, top-up, withdrawal, history and products (part of stubs/server).
 * Balances, cards and trades live in State; orders of the payment channel, products and holdings here.
 * It answers: balance and quota (userAccountInfo, getCurrentAccountQuota, getBindedCardNum), the top-up
 * from a bound card (getRechargeLimitInfo, withholdRechargePrevious, getWithholdRechargeSmsVerify,
 * withholdRecharge) or a new one (newCardForRecharge, settingCardInfoForRecharge,
 * signTheUserAgreementForRecharge, getUserAgreementForRecharge, getAddBankCardSmsCodeForRecharge,
 * submitSettingCardForRecharge), the withdrawal (rechargePrevious, getRechargeSmsVerify, recharge), the
 * payment channel (inpourAccount, channelPay), the home banner (getBannerList and its pictures),
 * getUserPrivs' server time and merchant type, getMemberExtInfo, clientUserReport, the history
 * (getTradeList), cards (getAccountBankList, getSupportBankList, getBankList, getBankBin, getProviceList,
 * getCityListByProvice, getBindedThreeCardList, settingCardInfo, signTheUserAgreement,
 * getAddBankCardSmsCode, submitSettingCard, getWithdrawBankSms, setWithdrawBank, getBindedThreeCardInfo,
 * getUpdateBankCardSmsCode, updateBankCardInfoSubmit) and products (financialList,
 * getAllFinancialProductList, financialProtocolList, financialProtocol, financialBuy, financialManage,
 * financialBuyList, financeGetOutdManage, financeIncomeManage, takeOutFinancePrevious, takeOutFinance,
 * financialHelpList, financialHelp1, financialHelp2).
 * Requests signed with the wrapped dKey can't be read (card, bank, amount, mobile, SMS code, pay
 * password, zhb): they are answered from the session's open order or binding. Answers the app reads
 * from dataContent (the top-up limits, the bank of a card number, the new card's step of a top-up, which
 * the app then can't pass) can't be encrypted for it: they go empty; the quota, which the app can't
 * take empty, is refused.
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
import java.util.function.Function;

public class MoneyEndpoints {

	/** An order of the payment channel: who asked for it and how much it raises the balance. */
	static class Order {
		State.Account account;
		String orderNo;
		String amount;
		String time;
		boolean paid;
	}

	static final BigDecimal MIN_INPOUR = new BigDecimal("1.00");
	static final BigDecimal MAX_INPOUR = new BigDecimal("50000.00");

	static final Map<String, Order> orders = new LinkedHashMap<>();
	/** Pictures the home banner shows: name, link. */
	static final List<String[]> banners = new ArrayList<>();
	/** Merchant accounts (member type "1") by merchant type: "0" personal merchants, who top up through the payment channel. */
	public static final Map<String, String> merchantTypes = new LinkedHashMap<>();
	private static int sequence;
	/** Open card top-ups (zhb) and withdrawals (requestId) by account. */
	static final Map<String, String> withholds = new LinkedHashMap<>();
	static final Map<String, String> withdrawals = new LinkedHashMap<>();

	/** Opens an order for the session under a new number, which the app carries to its confirm step. */
	static Object open(State state, Map<String, String> open, String prefix) {
		if (state.session == null) {
			return answer("C000012", "会话失效");
		}
		String no = prefix + System.currentTimeMillis() + (++sequence);
		open.put(state.session.accountNo, no);
		return ok(prefix.equals("TX") ? "requestId" : "zhb", no);
	}

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		// Top-up from a bound card (job 19) and withdrawal (job 20). The limits go in dataContent, which only
		// the real key encrypts; the requests that carry card and amount are signed with the wrapped dKey,
		// so the stand-in holds the session's order open without crediting or debiting an amount it can't read.
		endpoints.put("getRechargeLimitInfo", request -> state.session == null ? answer("C000012", "会话失效")
				: ok("dataContent", ""));
		endpoints.put("withholdRechargePrevious", request -> open(state, withholds, "ZHB"));
		endpoints.put("getWithholdRechargeSmsVerify", request -> TransferEndpoints.sendSms(state));
		endpoints.put("withholdRecharge", request -> state.session == null ? answer("C000012", "会话失效")
				: withholds.remove(state.session.accountNo) != null ? answer("F00000039", "充值处理中")
				: answer("F00000040", "没有待支付的充值"));
		endpoints.put("rechargePrevious", request -> open(state, withdrawals, "TX"));
		endpoints.put("getRechargeSmsVerify", request -> TransferEndpoints.sendSms(state));
		endpoints.put("recharge", request -> state.session == null ? answer("C000012", "会话失效")
				: withdrawals.remove(state.session.accountNo) != null ? ok() : answer("B000090", "没有待提交的提现"));

		endpoints.put("getBannerList", request -> {
			JSONArray pictures = new JSONArray();
			for (String[] banner : banners) {
				pictures.put(new JSONObject(Map.of("pictureUrl", "https://mobile.wallet.example/" + banner[0] + ".png",
						"linkUrl", banner[1])));
			}
			return ok("picList", pictures, "picENList", pictures);
		});
		for (String name : new String[] {"banner1.png", "banner2.png"}) {
			endpoints.put(name, request -> picture(name.hashCode()));
		}
		// The profile is the security group's; the merchant type of an account is kept here, and the
		// server time is the date the history groups its months by (AppUtils.getMonthOffset).
		Function<BackendServer.Request, Object> privileges = endpoints.get("getUserPrivs");
		endpoints.put("getUserPrivs", request -> {
			Object answer = privileges.apply(request);
			try {
				if (answer instanceof JSONObject && state.session != null) {
					((JSONObject) answer).put("serverTime", now());
					if (merchantTypes.containsKey(state.session.accountNo)) {
						((JSONObject) answer).put("memberType", "1").put("merchantType", merchantTypes.get(state.session.accountNo));
					}
				}
			} catch (org.json.JSONException e) {
				throw new IllegalStateException(e);
			}
			return answer;
		});
		endpoints.putIfAbsent("getMemberExtInfo", request -> ok());
		endpoints.putIfAbsent("clientUserReport", request -> ok());
		endpoints.put("userAccountInfo", request -> state.session == null ? answer("C000012", "会话失效")
				: ok("balance", money(state.session.balance)));
		// The balance, the account's level and its quotas go in dataContent, which only the real key encrypts,
		// and AmountActivity reads the decrypted quota unchecked (an empty one stops the app): the stand-in
		// refuses, and the screen shows the reason with its quota rows hidden.
		endpoints.put("getCurrentAccountQuota", request -> state.session == null ? answer("C000012", "会话失效")
				: answer("C000097", "无法提供额度信息"));
		endpoints.put("getBindedCardNum", request -> state.session == null ? answer("C000012", "会话失效")
				: ok("cardNum", String.valueOf(state.session.cards.size())));

		// Top-up through the payment channel: the order is made here, the plugin pays it.
		endpoints.put("inpourAccount", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			BigDecimal amount;
			try {
				amount = new BigDecimal(request.data().optString("amount"));
			} catch (NumberFormatException e) {
				return answer("B000073", "充值金额不能为空");
			}
			if (amount.compareTo(MAX_INPOUR) > 0 || amount.compareTo(MIN_INPOUR) < 0) {
				return answer(amount.compareTo(MAX_INPOUR) > 0 ? "B000071" : "B000072", "充值金额超出限额",
						"maxLimitAmout", money(MAX_INPOUR), "minLimitAmout", money(MIN_INPOUR));
			}
			Order order = new Order();
			order.account = state.session;
			order.orderNo = "IN" + System.currentTimeMillis() + (++sequence);
			order.amount = money(amount);
			order.time = now();
			orders.put(order.orderNo, order);
			return ok("bankCode", "", "inputCharset", "UTF-8", "interfaceVersion", "V1.0", "merchantCode", "1000000001",
					"notifyUrl", "https://mobile.wallet.example/inpourNotify.htm", "orderAmount", order.amount,
					"orderNo", order.orderNo, "orderTime", order.time, "productName", "钱包充值",
					"returnUrl", "https://mobile.wallet.example/inpourReturn.htm", "serviceType", "direct_pay",
					"sign", Integer.toHexString((order.orderNo + order.amount).hashCode()), "signType", "MD5");
		});
		endpoints.put("channelPay", request -> {
			String xml = request.body;
			Order order = orders.get(tag(xml, "order_no"));
			String status;
			String code;
			if (order == null || !order.amount.equals(tag(xml, "order_amount"))) {
				status = "FAIL";
				code = "ORDER_NOT_EXIST";
			} else if (order.paid) {
				status = "FAIL";
				code = "ORDER_IS_PAID";
			} else {
				order.paid = true;
				order.account.balance = order.account.balance.add(new BigDecimal(order.amount));
				trade(state, order.orderNo, "6", "1", order.amount, "钱包充值", "", "");
				status = "SUCCESS";
				code = "SUCCESS";
			}
			return "<?xml version=\"1.0\" encoding=\"utf-8\"?><welsalia><response><result_code>" + code
					+ "</result_code><result_msg>" + code + "</result_msg><trade><order_no>" + tag(xml, "order_no")
					+ "</order_no><order_amount>" + tag(xml, "order_amount") + "</order_amount><trade_status>" + status
					+ "</trade_status></trade></response></welsalia>";
		});

		registerFinance(endpoints, state);
		registerCards(endpoints, state);
		endpoints.put("getTradeList", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			JSONArray list = new JSONArray();
			for (State.Trade trade : state.trades) {
				if (state.session.accountNo.equals(trade.accountNo)) {
					list.put(new JSONObject(Map.ofEntries(Map.entry("tradeTime", trade.time),
							Map.entry("tradeNo", trade.tradeNo), Map.entry("amount", money(trade.amount)),
							Map.entry("targetName", nonNull(trade.target)), Map.entry("tradeName", nonNull(trade.remark)),
							Map.entry("targetAccount", ""), Map.entry("tradeType", trade.type),
							Map.entry("fundFlow", trade.fundFlow), Map.entry("tradeStatus", trade.status),
							Map.entry("charges", "0.00"), Map.entry("bankCode", nonNull(trade.bankCode)), Map.entry("feeMethod", "0"))));
				}
			}
			return ok("balance", money(state.session.balance), "tradeList", list);
		});

		// Binding cards (J21 add a card, J21b the withdrawal card). The screens sign and DES-encrypt these
		// requests with the key unwrapped from the dKey: bank, card number, reserved mobile, SMS code and
		// pay password can't be read. The stand-in follows the steps of the session's binding and records
		// the card with what it can know: whose it is, that it is a deposit card (the account-bank list
		// holds deposit banks only) and what it is bound for; its bank and number stay empty.
		endpoints.put("getAccountBankList", request -> {
			JSONArray list = new JSONArray();
			for (String[] bank : BANKS) {
				list.put(new JSONObject(Map.of("id", bank[0], "name", bank[1])));
			}
			return ok("bankList", list);
		});
		// The card number is signed away and the bank found goes in dataContent: the app finds no bank
		// from the number, and the bank is chosen from the list.
		endpoints.put("getBankBin", request -> state.session == null ? answer("C000012", "会话失效")
				: ok("dataContent", ""));
		endpoints.put("getSupportBankList", request -> {
			JSONArray list = new JSONArray();
			for (String[] bank : BANKS) {
				list.put(new JSONObject(Map.of("bankCode", bank[0], "bankName", bank[1], "bankCardType", "0")));
			}
			return ok("depositBankBindList", list, "creditBankBindList", new JSONArray());
		});
		endpoints.put("settingCardInfo", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			binding.put(state.session.accountNo, "card");
			String[] approval = RedPacketEndpoints.approvals.get(state.session.accountNo);
			return ok("idNum", approval == null ? "" : approval[1]);
		});
		endpoints.put("signTheUserAgreement", request -> {
			if (state.session == null || !"card".equals(binding.get(state.session.accountNo))) {
				return answer("B000061", "请先填写银行卡信息");
			}
			binding.put(state.session.accountNo, "signed");
			return ok();
		});
		endpoints.put("getAddBankCardSmsCode", request -> {
			if (state.session == null || !"signed".equals(binding.get(state.session.accountNo))) {
				return answer("B000062", "请先签署用户协议");
			}
			return SecurityEndpoints.sendCode(state, state.session.mobile);
		});
		endpoints.put("submitSettingCard", request -> {
			if (state.session == null || !"signed".equals(binding.get(state.session.accountNo))
					|| state.smsCodes.remove(state.session.mobile) == null) {
				return answer("C00002", "短信验证码错误");
			}
			binding.remove(state.session.accountNo);
			return ok("memberBindId", bindCard(state, "withhold"));
		});
		// The top-up with a new card (job 19, "use a new card"): its order opens as a bound card's, the
		// card is bound by the add-card steps above, and the top-up then stays in processing as withholdRecharge
		// leaves it. The zhb the app carries is signed away: the session's open order is the one meant. The
		// card step's answer (ID number, zhb) goes in dataContent, which can't be made for the app.
		endpoints.put("newCardForRecharge", endpoints.get("withholdRechargePrevious"));
		Function<BackendServer.Request, Object> setting = endpoints.get("settingCardInfo");
		endpoints.put("settingCardInfoForRecharge", request -> succeeded(setting.apply(request), "dataContent", ""));
		Function<BackendServer.Request, Object> sign = endpoints.get("signTheUserAgreement");
		endpoints.put("signTheUserAgreementForRecharge", request -> succeeded(sign.apply(request), "zhb",
				state.session == null ? "" : withholds.getOrDefault(state.session.accountNo, "")));
		endpoints.put("getUserAgreementForRecharge", endpoints.get("getUserAgreement"));
		endpoints.put("getAddBankCardSmsCodeForRecharge", endpoints.get("getAddBankCardSmsCode"));
		Function<BackendServer.Request, Object> submit = endpoints.get("submitSettingCard");
		Function<BackendServer.Request, Object> recharge = endpoints.get("withholdRecharge");
		endpoints.put("submitSettingCardForRecharge", request -> {
			Object bound = submit.apply(request);
			return "0".equals(((JSONObject) bound).optString("status")) ? recharge.apply(request) : bound;
		});
		endpoints.put("getWithdrawBankSms", request -> state.session == null ? answer("C000012", "会话失效")
				: SecurityEndpoints.sendCode(state, state.session.mobile));
		// The foreign card has no SMS step: a code sent is used up, none is needed.
		endpoints.put("setWithdrawBank", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			state.smsCodes.remove(state.session.mobile);
			return ok("bindId", bindCard(state, "withdraw"));
		});
		// J21c completes a card whose information is missing (a cardFlag digit "0"); the bind id it asks
		// for can't be read, so the stand-in takes the session's first such card, and the new bank,
		// province, city and reserved mobile can't be read: the card is marked complete ("111").
		endpoints.put("getBindedThreeCardInfo", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			for (Map<String, String> card : state.session.cards) {
				if (card.getOrDefault("cardFlag", "").contains("0")) {
					binding.put(state.session.accountNo, "rebind " + card.get("memberBindId"));
					JSONObject answer = new JSONObject(card);
					try {
						return answer.put("status", "0").put("remark", "成功");
					} catch (org.json.JSONException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			return answer("D0000030", "没有需要完善信息的银行卡");
		});
		endpoints.put("getUpdateBankCardSmsCode", request -> state.session == null
				|| !binding.getOrDefault(state.session.accountNo, "").startsWith("rebind ") ? answer("D0000030", "没有需要完善信息的银行卡")
				: SecurityEndpoints.sendCode(state, state.session.mobile));
		endpoints.put("updateBankCardInfoSubmit", request -> {
			String rebind = state.session == null ? "" : binding.getOrDefault(state.session.accountNo, "");
			if (!rebind.startsWith("rebind ") || state.smsCodes.remove(state.session.mobile) == null) {
				return answer("C00002", "短信验证码错误");
			}
			binding.remove(state.session.accountNo);
			for (Map<String, String> card : state.session.cards) {
				if (rebind.equals("rebind " + card.get("memberBindId"))) {
					card.put("cardFlag", "111");
				}
			}
			return ok();
		});
	}

	/** The answer, with this field added if it is a success. */
	static Object succeeded(Object answer, String name, Object value) {
		try {
			return "0".equals(((JSONObject) answer).optString("status")) ? ((JSONObject) answer).put(name, value) : answer;
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The session's bindings under way: "card" (card info set), "signed" (agreement signed), "rebind " + bind id. */
	static final Map<String, String> binding = new LinkedHashMap<>();

	/** Adds a deposit card bound for this use ("withhold" or "withdraw") to the session; its bind id. */
	static String bindCard(State state, String use) {
		Map<String, String> card = new LinkedHashMap<>();
		card.put("memberBindId", "B" + System.currentTimeMillis() + (++sequence));
		card.put("bankName", "");
		card.put("bankCode", "");
		card.put("bankCardType", "0");
		card.put("bankCardLastFour", "");
		card.put(use, "1");
		state.session.cards.add(card);
		return card.get("memberBindId");
	}

	/** A wealth-management product on sale. */
	static class Product {
		String productId;
		String productName;
		String productRate;
		int productPeriod;
		String merchantName;
		BigDecimal minAmount;
		BigDecimal maxAmount;
	}

	/** A product an account bought: held until taken out, earning income at the product's rate. */
	public static class Holding {
		String tradeNo;
		Product product;
		BigDecimal amount;
		BigDecimal income = BigDecimal.ZERO;
		String buyDate;
		String takeOutDate;
		/** Issued by takeOutFinancePrevious, closed by takeOutFinance. */
		String requestId;
	}

	static final List<Product> products = new ArrayList<>();
	static final Map<String, List<Holding>> holdings = new LinkedHashMap<>();

	/** The account holds this amount of the product (bought earlier; the buy itself can't be read, see financialBuy). */
	public static Holding hold(String accountNo, String productId, String amount, String income) {
		Holding holding = new Holding();
		holding.tradeNo = "FB" + System.currentTimeMillis() + (++sequence);
		for (Product product : products) {
			if (product.productId.equals(productId)) {
				holding.product = product;
			}
		}
		holding.amount = new BigDecimal(amount);
		holding.income = new BigDecimal(income);
		holding.buyDate = now().substring(0, 10);
		holdings.computeIfAbsent(accountNo, no -> new ArrayList<>()).add(holding);
		return holding;
	}

	static void registerFinance(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		endpoints.put("financialList", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			List<Holding> held = held(state, false);
			String maxRate = "0";
			for (Product product : products) {
				maxRate = new BigDecimal(product.productRate).compareTo(new BigDecimal(maxRate)) > 0 ? product.productRate : maxRate;
			}
			return ok("flag", held.isEmpty() ? "0" : "1", "personalTotalAmount", money(sum(held, false)),
					"personalTotalIncome", money(sum(held, true)), "historicalIncome", money(sum(held(state, null), true)),
					"todayIncome", "0.00", "maxProductRate", maxRate, "financeNum", held.size());
		});
		endpoints.put("getAllFinancialProductList", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			JSONArray list = new JSONArray();
			for (Product product : products) {
				list.put(productJson(product));
			}
			List<Holding> held = held(state, false);
			return ok("accountMoney", money(state.session.balance), "personalTotalAmount", money(sum(held, false)),
					"personalTotalIncome", money(sum(held, true)), "financeProductsList", list);
		});
		endpoints.put("financialProtocolList", request -> ok("protocolList", new JSONArray().put(new JSONObject(Map.of(
				"protocolId", "1", "protocolName", "理财服务协议", "protocolUrl", "https://mobile.wallet.example/financialProtocol.htm")))));
		endpoints.put("financialProtocol", request -> "<html><body>理财服务协议</body></html>");
		// The buy is signed with the wrapped dKey (RequestParams.putEncrypted): product and amount can't be read.
		endpoints.put("financialBuy", request -> answer("C000099", "无法读取购买请求"));
		endpoints.put("financialManage", request -> holdingList(state, "buyfinanceProductsList", held(state, false)));
		endpoints.put("financialBuyList", request -> holdingList(state, "buyfinanceProductsList", held(state, null)));
		endpoints.put("financeGetOutdManage", request -> holdingList(state, "getOutFinanceProductsList", held(state, true)));
		endpoints.put("financeIncomeManage", request -> holdingList(state, "financeIncomeVoList", held(state, null)));
		endpoints.put("takeOutFinancePrevious", request -> {
			Holding holding = holding(state, request.data().optString("tradeNo"));
			if (holding == null || holding.takeOutDate != null) {
				return answer("B000090", "该理财产品不可转出");
			}
			holding.requestId = "TO" + System.currentTimeMillis() + (++sequence);
			JSONObject answer = holdingJson(holding);
			try {
				answer.put("status", "0").put("remark", "成功").put("requestId", holding.requestId)
						.put("arrvielDate", now().substring(0, 10)).put("dueArrvielDate", now().substring(0, 10)).put("isExpire", "0")
						.put("actualIncome", money(holding.income));
			} catch (org.json.JSONException e) {
				throw new IllegalStateException(e);
			}
			return answer;
		});
		// Signed with the wrapped dKey: the stand-in closes the take-out that takeOutFinancePrevious opened
		// for the session (the pay password can't be read, so it isn't checked here).
		endpoints.put("takeOutFinance", request -> {
			for (Holding holding : held(state, false)) {
				if (holding.requestId != null) {
					holding.requestId = null;
					holding.takeOutDate = now().substring(0, 10);
					BigDecimal back = holding.amount.add(holding.income);
					state.session.balance = state.session.balance.add(back);
					trade(state, "FO" + System.currentTimeMillis() + (++sequence), "16", "1", money(back),
							holding.product.productName, holding.product.merchantName, "");
					return ok("endDate", holding.takeOutDate);
				}
			}
			return answer("B000090", "没有待转出的理财产品");
		});
		endpoints.put("financialHelpList", request -> ok("helpList", new JSONArray()
				.put(new JSONObject(Map.of("helpId", "1", "helpName", "什么是理财", "helpUrl", "financialHelp1.htm")))
				.put(new JSONObject(Map.of("helpId", "2", "helpName", "如何转出", "helpUrl", "financialHelp2.htm")))));
		endpoints.put("financialHelp1", request -> "<html><body>理财是把零钱买成产品，按年化收益率计息。</body></html>");
		endpoints.put("financialHelp2", request -> "<html><body>在我的理财中选择产品转出，本金和收益回到余额。</body></html>");
	}

	/** Banks the app has marks for (src/main/assets/bank_mark), by the code AppUtils.isBankSupported knows. */
	static final String[][] BANKS = {{"ICBC", "中国工商银行"}, {"ABC", "中国农业银行"}, {"BOC", "中国银行"},
			{"CCB", "中国建设银行"}, {"BCOM", "交通银行"}, {"CMB", "招商银行"}, {"CIB", "兴业银行"},
			{"SPDB", "浦发银行"}, {"CMBC", "中国民生银行"}, {"CEBB", "中国光大银行"}, {"PSBC", "中国邮政储蓄银行"},
			{"ECITIC", "中信银行"}};
	/** Provinces and their cities: code, name, then city code, city name pairs. */
	static final String[][] PROVINCES = {{"110000", "北京市", "110100", "北京市"},
			{"310000", "上海市", "310100", "上海市"},
			{"440000", "广东省", "440100", "广州市", "440300", "深圳市", "440600", "佛山市"},
			{"330000", "浙江省", "330100", "杭州市", "330200", "宁波市"}};

	static void registerCards(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		endpoints.put("getProviceList", request -> {
			JSONArray list = new JSONArray();
			for (String[] province : PROVINCES) {
				list.put(new JSONObject(Map.of("provinceCode", province[0], "provinceName", province[1])));
			}
			return ok("proviceList", list);
		});
		endpoints.put("getCityListByProvice", request -> {
			String code = request.data().optString("proviceCode");
			for (String[] province : PROVINCES) {
				if (province[0].equals(code)) {
					JSONArray list = new JSONArray();
					for (int i = 2; i < province.length; i += 2) {
						list.put(new JSONObject(Map.of("cityCode", province[i], "cityName", province[i + 1])));
					}
					return ok("cityList", list);
				}
			}
			return answer("B000060", "省份不存在");
		});
		endpoints.put("getBankList", request -> {
			JSONArray list = new JSONArray();
			for (String[] bank : BANKS) {
				list.put(new JSONObject(Map.of("bankCode", bank[0], "bankName", bank[1])));
			}
			return ok("bankBindList", list, "bankList", list);
		});
		endpoints.put("getBindedThreeCardList", request -> {
			if (state.session == null) {
				return answer("C000012", "会话失效");
			}
			JSONArray list = new JSONArray();
			for (Map<String, String> card : state.session.cards) {
				list.put(new JSONObject(card));
			}
			return ok("bankList", list);
		});
	}

	/** The session's holdings: null all, false those held, true those taken out. */
	static List<Holding> held(State state, Boolean takenOut) {
		List<Holding> out = new ArrayList<>();
		for (Holding holding : holdings.getOrDefault(state.session.accountNo, List.of())) {
			if (takenOut == null || takenOut == (holding.takeOutDate != null)) {
				out.add(holding);
			}
		}
		return out;
	}

	static Holding holding(State state, String tradeNo) {
		for (Holding holding : state.session == null ? List.<Holding>of() : held(state, null)) {
			if (holding.tradeNo.equals(tradeNo)) {
				return holding;
			}
		}
		return null;
	}

	static BigDecimal sum(List<Holding> held, boolean income) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Holding holding : held) {
			sum = sum.add(income ? holding.income : holding.amount);
		}
		return sum;
	}

	static Object holdingList(State state, String key, List<Holding> held) {
		if (state.session == null) {
			return answer("C000012", "会话失效");
		}
		JSONArray list = new JSONArray();
		for (Holding holding : held) {
			list.put(holdingJson(holding));
		}
		return ok("personalTotalAmount", money(sum(held(state, false), false)),
				"personalTotalIncome", money(sum(held(state, false), true)), key, list);
	}

	static JSONObject productJson(Product product) {
		return new JSONObject(Map.ofEntries(Map.entry("productId", product.productId),
				Map.entry("productName", product.productName), Map.entry("productRate", product.productRate),
				Map.entry("productPeriod", product.productPeriod), Map.entry("isFix", "1"),
				Map.entry("merchantName", product.merchantName), Map.entry("millionIncome",
						new BigDecimal(product.productRate).multiply(new BigDecimal("10000")).divide(new BigDecimal("365"), 2, BigDecimal.ROUND_DOWN).toPlainString()),
				Map.entry("min_amount", product.minAmount.doubleValue()), Map.entry("max_amount", product.maxAmount.doubleValue()),
				Map.entry("startDate", now().substring(0, 10)), Map.entry("periodNum", 1)));
	}

	static JSONObject holdingJson(Holding holding) {
		JSONObject json = productJson(holding.product);
		try {
			json.put("tradeNo", holding.tradeNo).put("amount", holding.amount.doubleValue())
					.put("income", holding.income.doubleValue()).put("sumIncome", holding.income.doubleValue())
					.put("planIncome", holding.income.doubleValue()).put("buyDate", holding.buyDate)
					.put("arrvielDate", holding.takeOutDate == null ? "" : holding.takeOutDate)
					.put("takeOutMoney", holding.takeOutDate == null ? 0 : holding.amount.add(holding.income).doubleValue())
					.put("getStatus", holding.takeOutDate == null ? "0" : "1")
					// how it was taken out: "2" by the account itself (takeOutFinance), the only way here
					.put("getType", holding.takeOutDate == null ? "" : "2").put("renewalFlag", "1").put("buyType", "0")
					.put("startDate", holding.buyDate).put("endDate", java.time.LocalDate.parse(holding.buyDate)
							.plusDays(holding.product.productPeriod).toString())
					.put("todayPlanIncome", holding.amount.multiply(new BigDecimal(holding.product.productRate))
							.divide(new BigDecimal("36500"), 2, BigDecimal.ROUND_DOWN).doubleValue());
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	static void reset() {
		binding.clear();
		holdings.clear();
		products.clear();
		products.add(product("P001", "稳健宝30天", "4.20", 30, "钱包理财", "100", "50000"));
		products.add(product("P002", "安心宝90天", "4.80", 90, "钱包理财", "1000", "100000"));
		orders.clear();
		withholds.clear();
		withdrawals.clear();
		merchantTypes.clear();
		banners.clear();
		banners.add(new String[] {"banner1", "https://mobile.wallet.example/activity1.htm"});
		banners.add(new String[] {"banner2", "https://mobile.wallet.example/activity2.htm"});
	}

	static Product product(String id, String name, String rate, int period, String merchant, String min, String max) {
		Product product = new Product();
		product.productId = id;
		product.productName = name;
		product.productRate = rate;
		product.productPeriod = period;
		product.merchantName = merchant;
		product.minAmount = new BigDecimal(min);
		product.maxAmount = new BigDecimal(max);
		return product;
	}

	/** Records a finished movement of money for the signed-in account. */
	static void trade(State state, String tradeNo, String type, String fundFlow, String amount, String name,
			String target, String bankCode) {
		State.Trade trade = new State.Trade();
		trade.tradeNo = tradeNo;
		trade.type = type;
		trade.amount = new BigDecimal(amount);
		trade.time = now();
		// Finished: "1" for transfers, withdrawals and top-ups (types 4, 5, 7, 6, 9), "2" for the others
		// (DealDetailActivity, DealManager).
		trade.status = List.of("4", "5", "7", "6", "9").contains(type) ? "1" : "2";
		trade.remark = name;
		trade.accountNo = state.session.accountNo;
		trade.fundFlow = fundFlow;
		trade.target = target;
		trade.bankCode = bankCode;
		state.trades.add(0, trade);
	}

	/** A small plain picture of one colour, as PNG. */
	static byte[] picture(int colour) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 12, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++) {
			for (int y = 0; y < 12; y++) {
				image.setRGB(x, y, colour & 0xffffff);
			}
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(image, "png", out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String nonNull(String value) {
		return value == null ? "" : value;
	}

	static String tag(String xml, String name) {
		int start = xml == null ? -1 : xml.indexOf("<" + name + ">");
		int end = xml == null ? -1 : xml.indexOf("</" + name + ">");
		return start < 0 || end < start ? null : xml.substring(start + name.length() + 2, end);
	}
}
