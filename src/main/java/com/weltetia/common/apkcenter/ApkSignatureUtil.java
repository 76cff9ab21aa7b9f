/*
 * Compares the signing key of a jar or apk file on disk with the signing key of the running app.
 * isJarSignedByApp first checks its inputs. It then reads the public key from the certificates on
 * the file's classes.dex entry through getJarPublicKey and loadJarCertificates. Next it reads the
 * app's first package signature through getAppSignatureKey and toPublicKey, and matches the two
 * encoded keys byte for byte. Each step returns null instead of throwing, so an unreadable file, a
 * missing entry or a failed lookup ends in a false result.
 */
package com.weltetia.common.apkcenter;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.weltetia.common.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * apk签名相关
 */
public class ApkSignatureUtil {

    /**
     * Returns the encoded public key only when classes.dex carries exactly one certificate. A
     * missing entry, no certificates, two or more certificates, or any exception all give null.
     */
    public static final byte[] getJarPublicKey(String path) {
        JarFile jarEntry = null;
        byte[] publickey = null;
        try {
            jarEntry = new JarFile(path);
            JarEntry jarFile = jarEntry.getJarEntry("classes.dex");
            if (null != jarFile) {
                byte[] readBuffer = new byte[4096];
                Certificate[] certificates = ApkSignatureUtil.loadJarCertificates(jarEntry, jarFile, readBuffer);
                if (certificates != null && certificates.length == 1) {
                    Certificate certificate = certificates[0];
                    publickey = certificate.getPublicKey().getEncoded();
                    return publickey;
                }
            }
        } catch (IOException e) {
        } catch (Throwable e) {
        } finally {
            // The jar is closed on every path, including the early return inside the try.
            try {
                if (null != jarEntry) {
                    jarEntry.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return publickey;
    }

    private static Certificate[] loadJarCertificates(JarFile jarFile, JarEntry jarEntry, byte[] readBuffer) {
        InputStream is = null;
        Certificate[] certs = null;
        try {
            is = new BufferedInputStream(jarFile.getInputStream(jarEntry));
            // The entry must be read to its end before getCertificates can report its signers, so
            // the loop only drains the stream and discards the bytes.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            certs = (jarEntry != null ? jarEntry.getCertificates() : null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return certs;
    }

    public static byte[] getAppSignatureKey(Application app) {
        byte[] publickey = null;
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is used. If the array is empty, the index fails and the
            // catch returns null.
            PublicKey transform = toPublicKey(signatures[0].toByteArray());
            publickey = transform.getEncoded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publickey;
    }

    /**
     * 将证书转换为公钥，用于对公钥验证
     */
    public static PublicKey toPublicKey(byte[] cert) throws CertificateException {
        CertificateFactory certFactory = CertificateFactory
                .getInstance("X.509");
        Certificate keyStore = certFactory.generateCertificate(new ByteArrayInputStream(cert));
        return keyStore.getPublicKey();
    }

    public static boolean isJarSignedByApp(Application app, String path) {
        // 打开jar包校验签名
        boolean isSigned = false;
        if (null != app && !TextUtils.isEmpty(path) && FileUtils.fileIsExists(path)) {
            byte[] jarKey = ApkSignatureUtil.getJarPublicKey(path);
            if (null != jarKey) {
                byte[] appKey = ApkSignatureUtil.getAppSignatureKey(app);
                // A null appKey never equals the non-null jarKey, so a failed app lookup yields
                // false.
                if (java.util.Arrays.equals(jarKey, appKey)) {
                    isSigned = true;
                }
            }
        }
        return isSigned;
    }
}
