/*
 * The backend stand-in's endpoints for red packets, invitations, vouchers and sharing (part of stubs/server).
 *
 * Most of these requests are signed and DES-encrypted with the key wrapped in the session's dKey,
 * which only the real server can unwrap: the stand-in can't read their fields (amount, count,
 * password, card number...) and answers them from its state (the session's newest packet, the
 * captcha it issued). Their encrypted answer fields (dataContent, url) can't be made for the app
 * either: the stand-in sends them as its plain text.
 */
package com.welsalia.purse.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class RedPacketEndpoints {

	/** A red packet that an account set up (and paid for, once paid is true). */
	static class Packet {
		String id;
		State.Account sender;
		/** "new" for the home screen's packets, else "personal", "common" or "luck". */
		String kind;
		/** 1 fixed / 2 random for the home screen's packets. */
		String redPacketType;
		String time;
		boolean paid;
		final List<String> openers = new ArrayList<>();
	}

	/** A share or invitation that the app recorded. */
	static class ShareRecord {
		String endpoint;
		State.Account account;
	}

	static final Map<String, Packet> packets = new LinkedHashMap<>();
	static final List<ShareRecord> shares = new ArrayList<>();
	/** Vouchers claimed, by account number. */
	static final Map<String, Integer> vouchers = new LinkedHashMap<>();
	/** The token the stand-in handed out last (getToken, when no other group answers it). */
	static String token;
	private static int nextId;

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		endpoints.putIfAbsent("getToken", request -> ok("token", token = "T" + System.nanoTime()));
		endpoints.putIfAbsent("userAccountInfo", request -> state.session == null ? noSession()
				: ok("balance", state.session.balance.setScale(2).toPlainString()));

		// The home screen's packets (RedPacketAmountSetActivity, RedPacketListActivity, RedpacketInfoActivity).
		endpoints.put("getNewRedPacketLimitInfo", request -> ok("fixedRedPacketMaxCount", "100",
				"fixedRedPacketMinAmount", "0.01", "fixedRedPacketMaxAmount", "200",
				"fixedRedPacketActiveTime", "24", "randomRedPacketMaxCount", "100",
				"randomRedPacketMinAmount", "0.01", "randomRedPacketMaxAmount", "200",
				"randomRedPacketActiveTime", "24"));
		endpoints.put("setNewRedPacket", request -> {
			if (state.session == null) {
				return noSession();
			}
			Packet packet = new Packet();
			packet.id = String.valueOf(1000 + ++nextId);
			packet.sender = state.session;
			packet.kind = "new";
			packet.time = now();
			packets.put(packet.id, packet);
			return ok();
		});
		endpoints.put("newRedPacketPay", request -> {
			Packet packet = newest(state, "new", false);
			if (packet == null) {
				return Endpoints.answer("D0000001", "没有待支付的红包");
			}
			packet.paid = true;
			return ok("id", packet.id);
		});
		endpoints.put("getNewRedPacketUrl", request -> {
			Packet packet = newest(state, "new", true);
			return packet == null ? Endpoints.answer("D0000001", "红包不存在")
					: ok("message", "恭喜发财，大吉大利！", "url", "https://mobile.wallet.example/redPacket.htm?id=" + packet.id);
		});
		endpoints.put("getNewSendRedPacketInfo", request -> {
			JSONArray list = new JSONArray();
			if (page(request) == 1) {
				for (Packet packet : packets.values()) {
					if (packet.paid && "new".equals(packet.kind) && packet.sender == state.session) {
						list.put(row("id", packet.id, "redPacketType", packet.redPacketType == null ? "" : packet.redPacketType,
								"isOpenOut", packet.openers.isEmpty() ? "0" : "1", "memberCount", String.valueOf(packet.openers.size()),
								"refundAmount", "0.00", "tradeAmount", "", "tradeTime", packet.time));
					}
				}
			}
			return ok("totalAmount", "", "count", String.valueOf(list.length()), "redPacketList", list);
		});
		endpoints.put("getNewOpenRedPacketInfo", request -> {
			JSONArray list = new JSONArray();
			if (page(request) == 1) {
				for (Packet packet : packets.values()) {
					if ("new".equals(packet.kind) && state.session != null && packet.openers.contains(state.session.accountNo)) {
						list.put(row("id", packet.id, "realName", packet.sender.userName, "tradeTime", packet.time,
								"tradeType", packet.redPacketType, "amount", ""));
					}
				}
			}
			return ok("totalAmount", "", "count", String.valueOf(list.length()), "redPacketList", list);
		});
		endpoints.put("getNewRedPacketDetail", request -> {
			Packet packet = newest(state, "new", true);
			if (packet == null) {
				return Endpoints.answer("D0000001", "红包不存在");
			}
			return ok("id", packet.id, "totalCount", "", "redpacketTotalAmount", "", "responsePage", "1",
					"notOpenCount", "", "redPacketType", packet.redPacketType == null ? "" : packet.redPacketType,
					"queryTimeStamp", String.valueOf(System.currentTimeMillis()), "redPacketStatus", "2",
					"sentTime", packet.time, "detailList", new JSONArray());
		});

		// Sharing and invitations: the app records each share.
		for (String name : new String[] { "savaShareRecordsStatus", "savaInvitationRecordsStatus" }) {
			endpoints.put(name, request -> {
				if (state.session == null) {
					return noSession();
				}
				ShareRecord record = new ShareRecord();
				record.endpoint = name;
				record.account = state.session;
				shares.add(record);
				return ok();
			});
		}
		endpoints.put("getShareContent", request -> state.session == null ? noSession()
				: ok("dataContent", new JSONObject(Map.of("title", "钱包", "content", "一起来用钱包",
						"link", "https://mobile.wallet.example/invite.htm?u=" + state.session.accountNo,
						"copyContent", "一起来用钱包 https://mobile.wallet.example/invite.htm?u=" + state.session.accountNo)).toString()));

		// Vouchers: a claim needs the captcha that this session fetched since the last claim.
		endpoints.put("receiveCash", request -> {
			if (state.session == null) {
				return noSession();
			}
			if (!captchaSinceLast("receiveCash")) {
				return Endpoints.answer("C000033", "验证码错误");
			}
			vouchers.merge(state.session.accountNo, 1, Integer::sum);
			return ok();
		});
	}

	/** Whether a captcha was fetched after the last request to this endpoint (the current one excluded). */
	static boolean captchaSinceLast(String endpoint) {
		List<BackendServer.Request> all = BackendServer.requests;
		for (int i = all.size() - 2; i >= 0; i--) {
			if ("getCheckNumber".equals(all.get(i).endpoint)) {
				return true;
			}
			if (endpoint.equals(all.get(i).endpoint)) {
				return false;
			}
		}
		return false;
	}

	/** The session's newest packet of this kind, paid or waiting for payment. */
	static Packet newest(State state, String kind, boolean paid) {
		Packet found = null;
		for (Packet packet : packets.values()) {
			if (packet.sender == state.session && kind.equals(packet.kind) && packet.paid == paid) {
				found = packet;
			}
		}
		return found;
	}

	static int page(BackendServer.Request request) {
		String page = request.data().optString("requestPage", "1");
		return page.isEmpty() ? 1 : Integer.parseInt(page);
	}

	static JSONObject row(Object... fields) {
		JSONObject json = Endpoints.ok(fields);
		json.remove("status");
		json.remove("remark");
		return json;
	}

	static JSONObject ok(Object... fields) {
		return Endpoints.ok(fields);
	}

	static JSONObject noSession() {
		return Endpoints.answer("C000012", "会话已失效，请重新登录");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static void reset() {
		packets.clear();
		shares.clear();
		vouchers.clear();
		token = null;
		nextId = 0;
	}
}
