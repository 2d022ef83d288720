/*
 * The backend stand-in's endpoints for balance, cards, top-up, withdrawal, history and products (part of stubs/server).
 * Balances, cards and trades live in State; orders of the payment channel, products and holdings here.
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

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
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
		endpoints.putIfAbsent("clientSettingLanguage", request -> ok());
		endpoints.putIfAbsent("getIsReadCount", request -> ok());
		endpoints.put("userAccountInfo", request -> state.session == null ? answer("C000012", "会话失效")
				: ok("balance", money(state.session.balance)));
		endpoints.put("getBindedCardNum", request -> state.session == null ? answer("C000012", "会话失效")
				: ok("cardNum", String.valueOf(state.session.cards.size())));
		endpoints.put("financialList", request -> ok("flag", "0", "personalTotalAmount", "0.00",
				"personalTotalIncome", "0.00", "historicalIncome", "0.00", "todayIncome", "0.00", "maxProductRate", "0"));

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
	}

	static void reset() {
		orders.clear();
		merchantTypes.clear();
		banners.clear();
		banners.add(new String[] {"banner1", "https://mobile.wallet.example/activity1.htm"});
		banners.add(new String[] {"banner2", "https://mobile.wallet.example/activity2.htm"});
	}

	/** Records a movement of money for the signed-in account. */
	static void trade(State state, String tradeNo, String type, String fundFlow, String amount, String name,
			String target, String bankCode) {
		State.Trade trade = new State.Trade();
		trade.tradeNo = tradeNo;
		trade.type = type;
		trade.amount = new BigDecimal(amount);
		trade.time = now();
		trade.status = "1";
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
