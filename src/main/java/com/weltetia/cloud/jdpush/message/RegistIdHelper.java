/*
 * Builds the action 7 message for the app that takes over the connection.
 */
package com.weltetia.cloud.jdpush.message;

import android.content.Context;

import com.weltetia.cloud.jdpush.entity.PushAppInfo;
import com.weltetia.cloud.jdpush.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异地登录：发给接管连接的应用的消息（action 7），带本应用信息和要发给服务器的推送信息。
 */
public class RegistIdHelper {

    /**
     * extra and data hold JSON text as string values, so the receiver has to parse twice. The
     * registId argument goes into extra, while data carries whatever RegistIdStore holds, and the
     * two can differ.
     */
    public String buildMessage(Context context, String registId) throws JSONException {
        PushAppInfo info = new PushAppInfo();
        info.setAppId(AppUtils.getAppId(context));
        info.setPackageName(AppUtils.getPackageName(context));
        info.setDeviceToken(registId);
        info.setAppVersion(AppUtils.getVersionName(context));
        return new JSONObject().put("action", 7).put("extra", info.toJson())
                .put("data", PushInfoUtils.getPushInfo(context)).toString();
    }
}
