/*
 * Checks client and server certificate chains by handing them to the platform's default
 * X509TrustManager, obtained from a TrustManagerFactory that uses the default algorithm. A fresh
 * factory is created on every check, so each call repeats the lookup.
 */
package com.jd.lib.now;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class Step3TrustManager implements X509TrustManager {

	final Step3Activity.TrustHolder owner;

	Step3TrustManager(Step3Activity.TrustHolder owner) {
		this.owner = owner;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	// Platform trust manager that performs the actual certificate validation.
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		// Any lookup or initialisation error is wrapped in CertificateException, so a handshake
		// sees a rejected chain rather than a different exception type.
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted CA
			// certificates.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager available");
	}

}
