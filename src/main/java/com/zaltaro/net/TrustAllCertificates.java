/*
 * Validates server certificate chains by delegating to the platform's default X509TrustManager,
 * which is looked up again on every check.
 */
package com.zaltaro.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates
  implements X509TrustManager
{
  public final void checkClientTrusted(X509Certificate[] chain, String authType)
  {
  }

  // 使用系统默认的证书校验
  public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    systemTrustManager().checkServerTrusted(chain, authType);
  }

  public final X509Certificate[] getAcceptedIssuers()
  {
    return null;
  }

  /**
   * A null KeyStore makes the factory use the system trust store. Any lookup failure, or the
   * absence of an X509TrustManager among those offered, becomes a CertificateException, so the
   * chain is rejected rather than accepted.
   */
  private static X509TrustManager systemTrustManager() throws CertificateException
  {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (NoSuchAlgorithmException e) {
      throw new CertificateException(e);
    } catch (KeyStoreException e) {
      throw new CertificateException(e);
    }
    throw new CertificateException("No X509TrustManager available");
  }
}
