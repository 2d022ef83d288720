/*
 * The backend stand-in's endpoints for balance, cards, top-up, withdrawal, history and products (part of stubs/server).
 */
package com.welsalia.purse.server;

import java.util.Map;
import java.util.function.Function;

class MoneyEndpoints {

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
	}

	static void reset() {
	}
}
