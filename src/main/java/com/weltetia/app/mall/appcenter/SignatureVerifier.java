/*
 * Checks a received signature against the MD5 of the data followed by the device UUID encrypted
 * with DES under the class key.
 */
package com.weltetia.app.mall.appcenter;

import android.text.TextUtils;

import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.jdsdk.utils.Md5Encrypt;

public class SignatureVerifier {
    private static String key = "YOUR_KEY";

    /**
     * 校验签名是否正确
     * 
     * @param data
     *            签名明文
     * @param received
     *            收到的签名
     * @return 签名是否匹配
     */
    public static boolean verify(String data, String received) {
        // Null or empty data or signature never match.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(received)) {
            return false;
        }
        String expectedSign = Md5Encrypt.md5(data + DesUtil.encrypt(StatisticsReportUtil.readDeviceUUID(), key));
        // The match is exact and case-sensitive against the string Md5Encrypt.md5 returns.
        return received.equals(expectedSign);
    }
}
