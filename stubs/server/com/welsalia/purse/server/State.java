/*
 * The backend stand-in's in-memory state (part of stubs/server): what the app's requests change
 * and the answers are read from. Each group of endpoints keeps its own state beside this shared core
 * and is reset with it.
 */
package com.welsalia.purse.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

	/** A wallet account. */
	public static class Account {
		public String accountNo;
		public String accountId;
		public String mobile;
		/** The login password as the app sends it. */
		public String password;
		public String payPassword;
		public String userName;
		public BigDecimal balance = BigDecimal.ZERO;
		public final List<Map<String, String>> cards = new ArrayList<>();
	}

	/** One movement of money, as the history lists it. */
	public static class Trade {
		public String tradeNo;
		public String type;
		public BigDecimal amount;
		public String time;
		public String status;
		public String remark;
		/** Whose trade it is, "1" money in / "2" money out, the other side and its bank. */
		public String accountNo;
		public String fundFlow;
		public String target;
		public String bankCode;
	}

	/** The newest client version the server offers, and where its file is. */
	public String versionNo;
	public String fileUrl;
	public String isUpdate;

	public final Map<String, Account> accounts = new LinkedHashMap<>();
	/** The account signed in on this session, or null. */
	public Account session;
	public final List<Trade> trades = new ArrayList<>();
	/** The last SMS code sent, by mobile number. */
	public final Map<String, String> smsCodes = new LinkedHashMap<>();

	void reset() {
		versionNo = "1.0";
		fileUrl = "";
		isUpdate = "0";
		accounts.clear();
		session = null;
		trades.clear();
		smsCodes.clear();
		SignInEndpoints.reset();
		SecurityEndpoints.reset();
		MoneyEndpoints.reset();
		TransferEndpoints.reset();
		RedPacketEndpoints.reset();
	}
}
