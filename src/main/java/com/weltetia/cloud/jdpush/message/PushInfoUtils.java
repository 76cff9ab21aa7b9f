/*
 * Builds the JSON text that describes this app's push identity to the server.
 */
package com.weltetia.cloud.jdpush.message;

import android.content.Context;

import com.weltetia.cloud.jdpush.utils.AppUtils;
import com.weltetia.cloud.jdpush.utils.RegistIdStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接成功后发给服务器的本应用推送信息。
 */
public class PushInfoUtils {

    public static String getPushInfo(Context context) {
        try {
            // Before any id is saved, registId goes out as the empty string. A JSONException
            // returns "{}" instead of being thrown.
            return new JSONObject().put("appId", AppUtils.getAppId(context))
                    .put("packageName", AppUtils.getPackageName(context))
                    .put("appVersion", AppUtils.getVersionName(context))
                    .put("sdkVersion", AppUtils.getSdkVersion())
                    .put("registId", RegistIdStore.get(context)).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
