/*
 * The backend stand-in's endpoints for red packets, invitations, vouchers and sharing (part of stubs/server).
 *
 * Most of these requests are signed and DES-encrypted with the key wrapped in the session's dKey,
 * which only the real server can unwrap: the stand-in can't read their fields (amount, count,
 * password, card number...) and answers them from its state (the session's newest packet, the
 * captcha it issued). Their encrypted answer fields (dataContent, url) can't be made for the app
 * either: the stand-in sends them as its plain text. A withholding card's bank, number and reserved
 * mobile (saveWithholdingInfo) can't be read: the card it binds is shown without them.
 *
 * A packet can be claimed for its kind's active time (the hours getRedPacketLimitInfo tells the app),
 * counted on the stand-in's clock, which the tests move on (RedPacketEndpointsAccess.passHours).
 *
 * It answers: the home screen's packets (getNewRedPacketLimitInfo, setNewRedPacket, newRedPacketPay,
 * getNewRedPacketUrl, getNewSendRedPacketInfo, getNewOpenRedPacketInfo, getNewRedPacketDetail); the qianxing
 * packets (getRedPacketLimitInfo, setCommonGroupRedPacket, setLuckGroupRedPacket, setPersonalRedPacket,
 * verifyMemberId, getHistorySendee, deleteHistorySendee, commonGroupRedPacketPay, luckGroupRedPacketPay,
 * personalRedPacketPay, getRedPacketCode, getNotOpenGroupRedPacketInfo, getNotOpenRedPacketNum,
 * getNotOpenRedPacketInfo, openRedPacket, getRedPacketDetail, sendBlessContent, getOpenRedPacketInfo,
 * getSendRedPacketInfo, getRedPacketRule); sharing and invitations (savaShareRecordsStatus,
 * savaInvitationRecordsStatus, getShareContent, getInvitationParamInfo, getInvitationContent,
 * getInvitationRecord, getInvitationIncome, getInvitationRule); withdrawal and withholding cards
 * (getWithDrawBank, deleteWithDrawBank, releaseWithholdingInfo, getWithholdingLimit, getApproveBankList,
 * getWithholdingProtocol, saveWithholdingInfo, getWithholdingSmsCode, submitWithholdingInfo); the real-name
 * record and its verification by card (getApproveInfo, saveApproveInfo, saveAccountApproveInfo,
 * getApproveSmsCode, appMobileByAccount, submitApproveInfo, byAccountVerifySubmit); and vouchers (receiveCash).
 * An invited friend registers on the page the invitation's link opens, which no app screen makes: the tests
 * put that in (RedPacketEndpointsAccess.friendRegisters); each such friend earns the inviter its reward.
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
		/** The password on a group packet's card, once the card is made. */
		String code;
		/** Who a personal packet is for. */
		State.Account receiver;
		String time;
		/** When it can no longer be opened, on the stand-in's clock. */
		long expires;
		boolean paid;
		final List<String> openers = new ArrayList<>();
	}

	/** A share or invitation that the app recorded. */
	static class ShareRecord {
		String endpoint;
		State.Account account;
	}

	static final Map<String, Packet> packets = new LinkedHashMap<>();
	/** The packet each account's screens last looked up (a group one by its password, or its own unopened one). */
	static final Map<String, Packet> claiming = new LinkedHashMap<>();
	/** How many hours a packet of each kind can be claimed. */
	static final Map<String, String> ACTIVE_HOURS = Map.of("personal", "24", "common", "24", "luck", "24");
	/** How far the stand-in's clock runs ahead of the real one, in milliseconds. */
	static long clockShift;
	/** Thanks sent, by packet id + account number. */
	static final Map<String, String> blessings = new LinkedHashMap<>();
	/** What an invited friend earns the inviter, in yuan. */
	static final String INVITE_REWARD = "5.00";
	/** Invitations sent (channel, content, time; the friend who registered through it, and when), by account number. */
	static final Map<String, List<String[]>> invitations = new LinkedHashMap<>();
	/** Real-name records (real name, ID number, time), by account number. */
	static final Map<String, String[]> approvals = new LinkedHashMap<>();
	static final List<ShareRecord> shares = new ArrayList<>();
	/** The withholding card each account is binding (saved, waiting for its SMS code), by account number. */
	static final Map<String, Map<String, String>> withholding = new LinkedHashMap<>();
	/** Vouchers claimed, by account number. */
	static final Map<String, Integer> vouchers = new LinkedHashMap<>();
	/** The member each account last looked up or picked as a receiver, by account number. */
	static final Map<String, String> sendees = new LinkedHashMap<>();
	private static int nextId;

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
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

		// The qianxing packets (Red and the screens after it).
		endpoints.put("getRedPacketLimitInfo", request -> ok("personalMaxSendee", "10", "personalMinAmount", "0.01",
				"personalMaxAmount", "200", "personalActiveTime", ACTIVE_HOURS.get("personal"),
				"commonGroupMaxCount", "100", "commonGroupMinAmount", "0.01", "commonGroupMaxAmount", "200",
				"commonGroupActiveTime", ACTIVE_HOURS.get("common"),
				"luckGroupMaxCount", "100", "luckGroupMinAmount", "0.01", "luckGroupMaxAmount", "200",
				"luckGroupActiveTime", ACTIVE_HOURS.get("luck")));
		endpoints.put("setCommonGroupRedPacket", request -> create(state, "common"));
		endpoints.put("setLuckGroupRedPacket", request -> create(state, "luck"));
		endpoints.put("setPersonalRedPacket", request -> create(state, "personal"));
		// verifyMemberId is signed with the session's dKey, so the typed id can't be read: the member
		// looked up is the newest other account (the friend the sender names).
		endpoints.put("verifyMemberId", request -> {
			if (state.session == null) {
				return noSession();
			}
			State.Account member = null;
			for (State.Account account : state.accounts.values()) {
				member = account == state.session ? member : account;
			}
			if (member == null) {
				return Endpoints.answer("D0000001", "会员不存在");
			}
			sendees.put(state.session.accountNo, member.accountNo);
			return ok("memberId", member.accountNo, "realName", member.userName);
		});
		endpoints.put("getHistorySendee", request -> {
			JSONArray list = new JSONArray();
			for (Packet packet : packets.values()) {
				if (packet.paid && packet.receiver != null && packet.sender == state.session
						&& packet.receiver.accountNo.equals(sendees.get(packet.sender.accountNo))) {
					list.put(row("memberId", packet.receiver.accountNo, "realName", packet.receiver.userName));
				}
			}
			return ok("sendeeList", list);
		});
		endpoints.put("deleteHistorySendee", request -> {
			sendees.remove(state.session == null ? "" : state.session.accountNo);
			return ok();
		});
		for (String kind : new String[] { "common", "luck", "personal" }) {
			String name = "personal".equals(kind) ? "personalRedPacketPay" : kind + "GroupRedPacketPay";
			endpoints.put(name, request -> {
				Packet packet = newest(state, kind, false);
				if (packet == null) {
					return Endpoints.answer("D0000001", "没有待支付的红包");
				}
				packet.paid = true;
				return ok("id", packet.id);
			});
		}
		endpoints.put("getRedPacketCode", request -> {
			Packet packet = newestGroup(state);
			if (packet == null) {
				return Endpoints.answer("D0000001", "红包不存在");
			}
			if (packet.code == null) {
				packet.code = String.valueOf(10000000 + packets.size() * 7919 % 90000000);
			}
			return ok("redPacketCode", packet.code);
		});
		endpoints.put("getNotOpenGroupRedPacketInfo", request -> {
			if (state.session == null) {
				return noSession();
			}
			Packet packet = claimable(state);
			if (packet == null) {
				return Endpoints.answer("D0000023", "口令错误或红包不存在");
			}
			claiming.put(state.session.accountNo, packet);
			String status = packet.openers.contains(state.session.accountNo) ? "2" : expired(packet) ? "3" : "1";
			return ok("redPacketStatus", status, "id", packet.id,
					"redPacketType", type(packet), "realName", packet.sender.userName,
					"sendDate", packet.time, "message", "", "packetAmount", "", "leftTime", leftTime(packet));
		});
		endpoints.put("getNotOpenRedPacketNum", request -> {
			int count = unopened(state).size();
			return ok("respData", ok("count", count), "notOpenNum", String.valueOf(count));
		});
		endpoints.put("getNotOpenRedPacketInfo", request -> {
			List<Packet> waiting = unopened(state);
			if (waiting.isEmpty()) {
				return Endpoints.answer("D0000024", "红包已领完");
			}
			Packet packet = waiting.get(0);
			claiming.put(state.session.accountNo, packet);
			return ok("notOpenNum", String.valueOf(waiting.size()), "realName", packet.sender.userName, "sendDate", packet.time,
					"id", packet.id, "blessContent", "", "leftTime", leftTime(packet));
		});
		endpoints.put("openRedPacket", request -> {
			if (state.session == null) {
				return noSession();
			}
			Packet packet = claiming.get(state.session.accountNo);
			if (packet == null) {
				return Endpoints.answer("D0000024", "红包已领完");
			}
			if (packet.openers.contains(state.session.accountNo)) {
				return Endpoints.answer("D0000025", "已经领过了", "redpacketAmount", "");
			}
			if (expired(packet)) {
				return Endpoints.answer("D0000026", "红包已过期");
			}
			packet.openers.add(state.session.accountNo);
			return ok("redpacketAmount", "", "id", packet.id);
		});
		endpoints.put("getRedPacketDetail", request -> {
			Packet packet = lastViewed(state);
			if (packet == null) {
				return Endpoints.answer("D0000001", "红包不存在");
			}
			JSONArray detail = new JSONArray();
			for (String opener : packet.openers) {
				State.Account account = state.accounts.get(opener);
				detail.put(row("memberId", opener, "realName", account == null ? "" : account.userName,
						"tradeTime", packet.time, "tradeAmount", "", "blessContent", blessings.getOrDefault(packet.id + opener, "")));
			}
			return ok("id", packet.id, "totalCount", String.valueOf(packet.openers.size()), "totalAmount", "",
					"redpacketTotalAmount", "", "responsePage", "1", "notOpenCount", String.valueOf(unopened(state).size()),
					"redPacketType", type(packet), "sentTime", packet.time,
					"detailList", page(request) == 1 ? detail : new JSONArray());
		});
		endpoints.put("sendBlessContent", request -> {
			Packet packet = lastViewed(state);
			if (packet == null || state.session == null) {
				return Endpoints.answer("D0000001", "红包不存在");
			}
			blessings.put(packet.id + state.session.accountNo, "已感谢");
			return ok();
		});
		endpoints.put("getOpenRedPacketInfo", request -> {
			JSONArray list = new JSONArray();
			for (Packet packet : packets.values()) {
				if (!"new".equals(packet.kind) && state.session != null && packet.openers.contains(state.session.accountNo)) {
					list.put(row("id", packet.id, "amount", "", "tradeType", "personal".equals(packet.kind) ? "1" : "2",
							"tradeTime", packet.time, "realName", packet.sender.userName));
				}
			}
			return ok("respData", ok("respDataList", page(request) == 1 ? list : new JSONArray()));
		});
		endpoints.put("getSendRedPacketInfo", request -> {
			JSONArray list = new JSONArray();
			for (Packet packet : packets.values()) {
				if (!"new".equals(packet.kind) && packet.paid && packet.sender == state.session) {
					list.put(row("id", packet.id, "memberCount", String.valueOf(packet.openers.size()), "tradeTime", packet.time,
							"tradeAmount", "", "isOpenOut", "0", "redPacketType", "personal".equals(packet.kind) ? "1" : "2",
							"refundAmount", "0.00"));
				}
			}
			return ok("respData", ok("respDataList", page(request) == 1 ? list : new JSONArray()));
		});
		endpoints.put("getRedPacketRule", request -> "<html><body><h3>红包规则</h3><p>红包"
				+ "领取有效时间为24小时，过期未领取的金额退回发红包人的账户。</p><p>规则 " + request.data().optString("type") + "</p></body></html>");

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

		// Invitations (EarnMoneyActivity): each content request is an invitation sent on that channel.
		endpoints.put("getInvitationParamInfo", request -> {
			int people = 0;
			int friends = 0;
			for (Map.Entry<String, List<String[]>> entry : invitations.entrySet()) {
				people += entry.getValue().isEmpty() ? 0 : 1;
				for (String[] invitation : entry.getValue()) {
					friends += invitation[3] == null ? 0 : 1;
				}
			}
			return ok("totalAmount", reward(friends), "singleAmount", INVITE_REWARD, "totalPeople", String.valueOf(people),
					"invitationMakeMoneyStatus", "");
		});
		endpoints.put("getInvitationContent", request -> {
			if (state.session == null) {
				return noSession();
			}
			String type = request.data().optString("invitationType");
			String link = "https://mobile.wallet.example/invite.htm?u=" + state.session.accountNo + "&t=" + type;
			invitations.computeIfAbsent(state.session.accountNo, k -> new ArrayList<>())
					.add(new String[] { type, "一起来用钱包 " + link, now(), null, null });
			return ok("dataContent", new JSONObject(Map.of("title", "钱包", "content", "一起来用钱包", "link", link,
					"copyContent", "一起来用钱包 " + link)).toString());
		});
		endpoints.put("getInvitationRecord", request -> {
			List<String[]> sent = state.session == null ? List.of()
					: invitations.getOrDefault(state.session.accountNo, List.of());
			JSONArray list = new JSONArray();
			int today = 0;
			for (String[] invitation : sent) {
				list.put(row("invitationType", invitation[0], "invitationContent", invitation[1], "invitationTime", invitation[2]));
				today += invitation[2].startsWith(now().substring(0, 10)) ? 1 : 0;
			}
			return ok("invitationCount", String.valueOf(sent.size()), "todayInvitationCount", String.valueOf(today),
					"recordList", page(request) == 1 ? list : new JSONArray());
		});
		endpoints.put("getInvitationIncome", request -> {
			List<String[]> sent = state.session == null ? List.of()
					: invitations.getOrDefault(state.session.accountNo, List.of());
			JSONArray list = new JSONArray();
			for (String[] invitation : sent) {
				if (invitation[3] != null) {
					list.put(row("incomeAmount", INVITE_REWARD, "incomeType", "1", "memberId", invitation[3], "incomeTime", invitation[4]));
				}
			}
			return ok("incomeTotal", reward(list.length()), "incomeList", page(request) == 1 ? list : new JSONArray());
		});
		endpoints.put("getInvitationRule", request -> "<html><body><h3>邀请规则</h3><p>好友拆红包并注册成功后，邀请人得到"
				+ INVITE_REWARD + "元。</p></body></html>");

		// Bank cards bound for withdrawal ("withdraw" "1") or withholding ("withhold" "1"), and the
		// real-name record. The release and delete requests are signed: the stand-in acts on the
		// card the screen was shown (the first listed).
		endpoints.put("getWithDrawBank", request -> {
			if (state.session == null) {
				return noSession();
			}
			JSONArray list = new JSONArray();
			for (Map<String, String> card : state.session.cards) {
				if ("1".equals(card.get("withdraw")) || "1".equals(card.get("withhold"))) {
					list.put(row("bindId", card.getOrDefault("memberBindId", ""), "cardNo", card.getOrDefault("cardNo", ""),
							"bankName", card.getOrDefault("bankName", ""), "bankCode", card.getOrDefault("bankCode", "")));
				}
			}
			return list.length() == 0 ? Endpoints.answer("D0000030", "没有绑定的银行卡") : ok("bankBindList", list);
		});
		endpoints.put("deleteWithDrawBank", request -> unbind(state, "withdraw"));
		endpoints.put("releaseWithholdingInfo", request -> unbind(state, "withhold"));
		endpoints.put("getWithholdingLimit", request -> ok("dayLimitAmount", "5000.00", "monthLimitAmount", "50000.00"));
		// Binding a withholding card (BankCardInformationActivity): the saved card's fields (bank, card number,
		// reserved mobile) are signed with the dKey, so the stand-in binds a card it knows only by its id,
		// once the captcha was fetched and the SMS code (sent to the session's mobile) comes back.
		// The banks a card can be withheld or verified with are those of the account-bank list (MoneyEndpoints).
		endpoints.put("getApproveBankList", endpoints.get("getAccountBankList"));
		endpoints.put("getWithholdingProtocol", request -> "<html><body><h3>银行卡代扣协议</h3><p>授权钱包按约定从绑定的银行卡代扣款项，"
				+ "可随时解除代扣。</p></body></html>");
		endpoints.put("saveWithholdingInfo", request -> {
			if (state.session == null) {
				return noSession();
			}
			if (!captchaSinceLast("saveWithholdingInfo")) {
				return Endpoints.answer("C000033", "图片验证码错误");
			}
			Map<String, String> card = new LinkedHashMap<>();
			card.put("memberBindId", "W" + (1000 + ++nextId));
			withholding.put(state.session.accountNo, card);
			return ok();
		});
		endpoints.put("getWithholdingSmsCode", request -> withholding.containsKey(state.session == null ? "" : state.session.accountNo)
				? TransferEndpoints.sendSms(state) : Endpoints.answer("D0000030", "没有待绑定的银行卡"));
		endpoints.put("submitWithholdingInfo", request -> {
			Map<String, String> card = state.session == null ? null : withholding.get(state.session.accountNo);
			if (card == null) {
				return Endpoints.answer("D0000030", "没有待绑定的银行卡");
			}
			String code = request.data().optString("smsCode");
			if (code.isEmpty() || !code.equals(state.smsCodes.get(state.session.mobile))) {
				return Endpoints.answer("C00002", "短信验证码错误");
			}
			state.smsCodes.remove(state.session.mobile);
			withholding.remove(state.session.accountNo);
			card.put("withhold", "1");
			state.session.cards.add(card);
			return ok();
		});
		endpoints.put("getApproveInfo", request -> {
			if (state.session == null) {
				return noSession();
			}
			String[] record = approvals.get(state.session.accountNo);
			if (record == null || record[2] == null) {
				return Endpoints.answer("C000051", "尚未实名认证");
			}
			// The accounts certified under the same name and ID number (RealNameAuthInfoActivity lists them).
			JSONArray same = new JSONArray();
			for (State.Account account : state.accounts.values()) {
				String[] other = approvals.get(account.accountNo);
				if (other != null && other[2] != null && other[0].equals(record[0]) && other[1].equals(record[1])) {
					same.put(row("memberId", account.accountNo, "bindMobile", account.mobile == null ? "" : account.mobile,
							"isCurrentMember", account == state.session ? "1" : "0"));
				}
			}
			return ok("realName", record[0], "idNum", record[1], "approveTime", record[2],
					"accountCount", String.valueOf(same.length()), "sameRealNameMember", same);
		});
		// Real-name verification by bank card (QuickAuthenticationActivity, PhoneCheckActivity). The
		// saved application (name, ID and card number) is signed with the dKey, so it can't be read:
		// the stand-in records the session's application under the account's user name with no ID
		// number; the SMS goes to the account's mobile (the number typed is encrypted with the dKey
		// too), and the plain submit with that code verifies the account.
		for (String name : new String[] { "saveApproveInfo", "saveAccountApproveInfo" }) {
			endpoints.put(name, request -> {
				if (state.session == null) {
					return noSession();
				}
				if (!captchaSinceLast(name)) {
					return Endpoints.answer("C000033", "验证码错误");
				}
				approvals.putIfAbsent(state.session.accountNo, new String[] {
						state.session.userName == null ? "" : state.session.userName, "", null });
				return ok();
			});
		}
		for (String name : new String[] { "getApproveSmsCode", "appMobileByAccount" }) {
			endpoints.put(name, request -> {
				if (state.session == null || !approvals.containsKey(state.session.accountNo)) {
					return Endpoints.answer("C000012", "请先提交认证信息");
				}
				state.smsCodes.put(state.session.mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
				return ok();
			});
		}
		for (String name : new String[] { "submitApproveInfo", "byAccountVerifySubmit" }) {
			endpoints.put(name, request -> {
				String[] record = state.session == null ? null : approvals.get(state.session.accountNo);
				if (record == null || !SignInEndpoints.takeToken(request.data().optString("token"))) {
					return Endpoints.answer("C00003", "令牌校验失败");
				}
				String code = request.data().optString("smsCode");
				if (code.isEmpty() || !code.equals(state.smsCodes.get(state.session.mobile))) {
					return Endpoints.answer("C00002", "短信验证码错误");
				}
				state.smsCodes.remove(state.session.mobile);
				record[2] = record[2] == null ? now() : record[2];
				return ok("realName", record[0], "idNum", record[1], "approveTime", record[2]);
			});
		}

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

	/** What this many invited friends earn, in yuan. */
	static String reward(int friends) {
		return new java.math.BigDecimal(INVITE_REWARD).multiply(java.math.BigDecimal.valueOf(friends)).toPlainString();
	}

	/** Takes this binding off the first listed card of the session; a card left bound for nothing goes. */
	static JSONObject unbind(State state, String binding) {
		if (state.session == null) {
			return noSession();
		}
		for (Map<String, String> card : state.session.cards) {
			if ("1".equals(card.get("withdraw")) || "1".equals(card.get("withhold"))) {
				if (!"1".equals(card.get(binding))) {
					return Endpoints.answer("D0000031", "该银行卡未绑定此业务");
				}
				card.remove(binding);
				if (!"1".equals(card.get("withdraw")) && !"1".equals(card.get("withhold"))) {
					state.session.cards.remove(card);
				}
				return ok();
			}
		}
		return Endpoints.answer("D0000030", "没有绑定的银行卡");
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

	static JSONObject create(State state, String kind) {
		if (state.session == null) {
			return noSession();
		}
		Packet packet = new Packet();
		packet.id = String.valueOf(1000 + ++nextId);
		packet.sender = state.session;
		packet.kind = kind;
		packet.time = now();
		packet.expires = clock() + Long.parseLong(ACTIVE_HOURS.get(kind)) * 3600000L;
		if ("personal".equals(kind)) {
			packet.receiver = receiver(state);
		}
		packets.put(packet.id, packet);
		return ok();
	}

	/** The member a personal packet goes to: the last one the session looked up or picked. */
	static State.Account receiver(State state) {
		String member = sendees.get(state.session.accountNo);
		return member == null ? null : state.accounts.get(member);
	}

	/** The session's newest paid group packet. */
	static Packet newestGroup(State state) {
		Packet found = null;
		for (Packet packet : packets.values()) {
			if (packet.paid && packet.sender == state.session && ("common".equals(packet.kind) || "luck".equals(packet.kind))) {
				found = packet;
			}
		}
		return found;
	}

	/** The newest group packet with a password card that another account may claim. */
	static Packet claimable(State state) {
		Packet found = null;
		for (Packet packet : packets.values()) {
			if (packet.code != null && packet.sender != state.session) {
				found = packet;
			}
		}
		return found;
	}

	/** The paid personal packets for the session that it hasn't opened yet. */
	static List<Packet> unopened(State state) {
		List<Packet> list = new ArrayList<>();
		for (Packet packet : packets.values()) {
			if (state.session != null && packet.paid && "personal".equals(packet.kind) && packet.receiver == state.session
					&& !packet.openers.contains(state.session.accountNo) && !expired(packet)) {
				list.add(packet);
			}
		}
		return list;
	}

	/** The packet the session's screens are showing: the last one it looked up, else its newest opened or sent one. */
	static Packet lastViewed(State state) {
		Packet found = state.session == null ? null : claiming.get(state.session.accountNo);
		if (found != null) {
			return found;
		}
		for (Packet packet : packets.values()) {
			if (state.session != null && !"new".equals(packet.kind)
					&& (packet.openers.contains(state.session.accountNo) || packet.sender == state.session && packet.paid)) {
				found = packet;
			}
		}
		return found;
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
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(clock()));
	}

	static long clock() {
		return System.currentTimeMillis() + clockShift;
	}

	static boolean expired(Packet packet) {
		return clock() >= packet.expires;
	}

	/** The time left to claim the packet, as the app reads it: days.hours.minutes.seconds. */
	static String leftTime(Packet packet) {
		long left = Math.max(0, packet.expires - clock()) / 1000;
		return left / 86400 + "." + left / 3600 % 24 + "." + left / 60 % 60 + "." + left % 60;
	}

	/** The app's packet type: 1 personal, 2 ordinary group, 3 lucky group. */
	static String type(Packet packet) {
		return "personal".equals(packet.kind) ? "1" : "common".equals(packet.kind) ? "2" : "3";
	}

	static void reset() {
		packets.clear();
		claiming.clear();
		blessings.clear();
		sendees.clear();
		shares.clear();
		invitations.clear();
		approvals.clear();
		vouchers.clear();
		withholding.clear();
		nextId = 0;
		clockShift = 0;
	}
}
