/*
 * Reads one X.509 certificate from a named app asset into the public certificate field. It also
 * holds pin strings, a trust manager field and an enabled flag, none of which this class reads.
 * certificate stays null until loadCertificate succeeds, and any failure is only printed.
 */
package com.jd.framework.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public final class CertificateLoader
{
	public boolean enabled = true;
	public Certificate certificate = null;
	public javax.net.ssl.X509TrustManager trustManager;

	public String pins[];
	String assetName;


	public CertificateLoader(String[] pinSignatures, String CerName)
	{
		this.pins = pinSignatures;
		this.assetName = CerName;

	}

	public final void loadCertificate(Context context) {
		InputStream inStream = null;
		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			inStream = context.getAssets().open(this.assetName);
			certificate = certificateFactory.generateCertificate(inStream);
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// The asset stream is closed here whether parsing succeeded or threw.
			try {
				if (inStream != null) {
					inStream.close();
					inStream = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
