/*
 * The backend stand-in's endpoints for security, profile and messages (part of stubs/server).
 */
package com.welsalia.purse.server;

import java.util.Map;
import java.util.function.Function;

class SecurityEndpoints {

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
	}

	static void reset() {
	}
}
