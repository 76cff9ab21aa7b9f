package com.weltetia.jdpush.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 推送消息的小工具：本应用包名，消息的序号（消息 JSON 的 "MSGSEQ"）。
 */
public class PushUtils {

    public static String getAppPackageName(Context context) {
        return AppUtils.getPackageName(context);
    }

    /**
     * The MSGSEQ of a message; "" when the text is empty, no JSON or carries none.
     */
    public static String getMsgId(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        try {
            return new JSONObject(msg).optString("MSGSEQ", "");
        } catch (Exception e) {
            return "";
        }
    }
}
