/*
 * Checks a signature by appending the DES-encrypted device UUID to the unsigned text, hashing that
 * with MD5, and comparing the hash with the given signature.
 */
package com.weltetia.app.mall.appcenter;

import android.text.TextUtils;

import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.jdsdk.utils.Md5Encrypt;

/**
 * <签名、验签工具类>
 *
 *
 */
public final class SignatureUtil {
    private static String key = "YOUR_KEY";
    
    public static boolean verify(String unSignature, String signature) {
        
        // 参数为null或是空，验签失败
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(unSignature)) {
            return false;
        }
        
        // 用key加密设备id，拼接到原始字符串后取md5，与签名做比较
        String desStr = DesUtil.encrypt(StatisticsReportUtil.readDeviceUUID(), key);
        String newUnSigtureStr = unSignature + desStr;
        // The comparison is exact and case sensitive, so the signature must match the text form
        // Md5Encrypt returns.
        return signature.equals(Md5Encrypt.md5(newUnSigtureStr));
    }
}
