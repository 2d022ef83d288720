/*
 * The backend stand-in's endpoints for start, sign-in and account access (issue: sign-in jobs) (part of stubs/server).
 */
package com.welsalia.purse.server;

import java.util.Map;
import java.util.function.Function;

class SignInEndpoints {

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
	}

	static void reset() {
	}
}
