/*
 * The backend stand-in's endpoints for red packets, invitations, vouchers and sharing (part of stubs/server).
 */
package com.welsalia.purse.server;

import java.util.Map;
import java.util.function.Function;

class RedPacketEndpoints {

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
	}

	static void reset() {
	}
}
