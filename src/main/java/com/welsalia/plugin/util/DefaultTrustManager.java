/*
 * Checks client and server certificate chains by building the platform's default trust manager on
 * every call and passing the chain to it, so a chain is accepted only when that manager accepts
 * it; it reports no accepted issuers.
 */
package com.welsalia.plugin.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificate chains against the platform's default trust store.
 */
final class DefaultTrustManager implements X509TrustManager {

	DefaultTrustManager() {
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		platformTrustManager().checkClientTrusted(certificates, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
		platformTrustManager().checkServerTrusted(certificates, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		// Reached when the factory yields no X509TrustManager; lookup errors above are rethrown as
		// CertificateException, so callers see a failed check.
		throw new CertificateException("No default X509TrustManager available");
	}

}
