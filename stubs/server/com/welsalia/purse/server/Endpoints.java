/*
 * The backend stand-in's endpoints (part of stubs/server): each answers from State with the fields
 * the app reads; "status" "0" is success.
 */
package com.welsalia.purse.server;

import org.json.JSONObject;

import java.util.Map;
import java.util.function.Function;

class Endpoints {

	static void register(Map<String, Function<BackendServer.Request, Object>> endpoints, State state) {
		SignInEndpoints.register(endpoints, state);
		SecurityEndpoints.register(endpoints, state);
		MoneyEndpoints.register(endpoints, state);
		TransferEndpoints.register(endpoints, state);
		RedPacketEndpoints.register(endpoints, state);
	}

	/** A success answer with these extra fields (name, value, name, value...). */
	static JSONObject ok(Object... fields) {
		return answer("0", "成功", fields);
	}

	static JSONObject answer(String status, String remark, Object... fields) {
		try {
			JSONObject json = new JSONObject().put("status", status).put("remark", remark);
			for (int i = 0; i < fields.length; i += 2) {
				json.put((String) fields[i], fields[i + 1]);
			}
			return json;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
