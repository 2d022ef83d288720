/*
 * Stand-in for the wallet's payment server, which can't be had here. A small HTTPS server on
 * 127.0.0.1:443 (the app's hosts reach it through the hosts file that -Djdk.net.hosts.file names);
 * its certificate is made during the build (target/server.p12). It answers the endpoints that the
 * app's jobs call from a small in-memory state, changed by the requests it reads.
 */
package com.welsalia.purse.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

	/** One request as the app sent it: the endpoint name ("clientVersionCheck") and its form fields. */
	public static class Request {
		public final String endpoint;
		public final Map<String, String> form;
		/** The request headers, by lower-case name (e.g. "tn", the login's timestamp). */
		public final Map<String, String> headers = new HashMap<>();

		Request(String endpoint, Map<String, String> form) {
			this.endpoint = endpoint;
			this.form = form;
		}

		/** The body as text (the payment plugin posts XML). */
		public String body;

		/** The reqData field as JSON; an empty object for "", "0" or no field. */
		public JSONObject data() {
			String value = form.get("reqData");
			try {
				return value != null && value.trim().startsWith("{") ? new JSONObject(value) : new JSONObject();
			} catch (Exception e) {
				return new JSONObject();
			}
		}
	}

	private static HttpsServer server;
	private static final Map<String, Function<Request, Object>> endpoints = new HashMap<>();
	/** Every request received, in order. */
	public static final List<Request> requests = new CopyOnWriteArrayList<>();
	public static final State state = new State();

	static {
		Endpoints.register(endpoints, state);
	}

	/** Starts the server once; later calls only reset the state. */
	public static synchronized void start() throws Exception {
		state.reset();
		requests.clear();
		if (server != null) {
			return;
		}
		// A test class with another Robolectric configuration runs in another sandbox, with its
		// own copy of this class: it takes over the one server of this JVM.
		Object running = System.getProperties().get(BackendServer.class.getName());
		if (running instanceof HttpsServer) {
			server = (HttpsServer) running;
			server.removeContext("/");
			server.createContext("/", BackendServer::handle);
			return;
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/server.p12")) {
			keyStore.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", BackendServer::handle);
		server.start();
		System.getProperties().put(BackendServer.class.getName(), server);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.htm$", "");
		byte[] body = readAll(exchange);
		Map<String, String> form = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), form);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || type.contains("urlencoded")) {
			parseForm(new String(body, StandardCharsets.UTF_8), form);
		}
		Request request = new Request(name, form);
		exchange.getRequestHeaders().forEach((key, values) -> request.headers.put(key.toLowerCase(), values.get(0)));
		requests.add(request);
		Function<Request, Object> endpoint = endpoints.get(name);
		byte[] out;
		int code = 200;
		String contentType = "application/json;charset=UTF-8";
		if (endpoint == null) {
			code = 404;
			out = ("no endpoint " + name).getBytes(StandardCharsets.UTF_8);
		} else {
			request.body = new String(body, StandardCharsets.UTF_8);
			Object answer = endpoint.apply(request);
			if (answer instanceof byte[]) {
				out = (byte[]) answer;
				contentType = "application/octet-stream";
			} else {
				out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] readAll(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

	private static void parseForm(String text, Map<String, String> form) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
