/*
 * The backend stand-in's endpoints for transfers, QR codes and the payment code (part of stubs/server).
 */
package com.welsalia.purse.server;

import java.util.Map;
import java.util.function.Function;

class TransferEndpoints {

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
	}

	static void reset() {
	}
}
