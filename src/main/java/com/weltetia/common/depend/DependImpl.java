/*
 * Supplies the SDK with the device UUID, the version name, the OkHttp switch and a request sign.
 * The sign is the MD5 of the request fields joined by &, returned as lowercase hex, or an empty
 * string if hashing fails.
 */
package com.weltetia.common.depend;

import android.content.Context;

import com.weltetia.common.utils.JniUtils;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.depend.Idepend;

import java.security.MessageDigest;

/**
 * 宿主应用向 jdsdk 提供的能力：设备 UUID、版本名、是否走 OkHttp、请求签名。
 * 签名原本由原生库计算；这里是它的替身：对请求各项做 MD5（替身服务端不校验签名）。
 */
public class DependImpl implements Idepend {

    @Override
    public String getUUID() {
        return StatisticsReportUtil.readDeviceUUID();
    }

    @Override
    public String getSoftwareVersionName() {
        return StatisticsReportUtil.getSoftwareVersionName();
    }

    /**
     * 服务端配置 okhttpFlag 为 "1" 时走 OkHttp
     */
    @Override
    public boolean isUseOkhttp() {
        return ConfigUtil.getKeySwitchState("okhttpFlag");
    }

    @Override
    public void networkSettingsPreSignature() {
        JniUtils.tryLoad();
    }

    @Override
    public String getSignFromJni(Context context, String functionId, String body, String uuid, String client, String clientVersion) {
        // Example: f, {}, u, android and 1.0 join to f&{}&u&android&1.0; a null field joins as the
        // text null.
        String content = functionId + "&" + body + "&" + uuid + "&" + client + "&" + clientVersion;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff drops the sign of negative bytes and %02x pads to two digits, so each
                // of the 16 bytes gives two characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
