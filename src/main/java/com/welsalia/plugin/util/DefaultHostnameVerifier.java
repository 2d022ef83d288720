package com.welsalia.plugin.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates to the default hostname verifier that was in place when this instance was created.
 */
final class DefaultHostnameVerifier implements HostnameVerifier {

	/**
	 * Captured once at construction. Later changes to the global default do not affect this
	 * instance.
	 */
	private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	DefaultHostnameVerifier() {
	}

	@Override
	public final boolean verify(String host, SSLSession sslSession) {
		return defaultVerifier.verify(host, sslSession);
	}

}
