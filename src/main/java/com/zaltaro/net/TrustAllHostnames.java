/*
 * Rejects a null hostname or session and passes every other check to the platform's default
 * hostname verifier.
 */
package com.zaltaro.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnames
   implements HostnameVerifier
 {
   // 在本类可能被设为默认校验器之前取得系统默认的主机名校验
   private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

   public final boolean verify(String hostname, SSLSession session)
   {
     if ((hostname == null) || (session == null))
       return false;
     return DEFAULT_VERIFIER.verify(hostname, session);
   }
 }
