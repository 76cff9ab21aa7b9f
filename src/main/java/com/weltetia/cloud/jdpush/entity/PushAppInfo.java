/*
 * JSON form of the app info passed between apps, with the device token stored under the key
 * registId.
 */
package com.weltetia.cloud.jdpush.entity;

import com.weltetia.jdpush.model.entity.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异地登录时在应用之间传递的应用信息（push SDK 的 AppInfo）。
 */
public class PushAppInfo extends AppInfo {

    /**
     * optString turns a missing key into an empty string. A field that toJson left out comes back
     * as empty rather than null, because put drops null values.
     */
    public static PushAppInfo fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        PushAppInfo info = new PushAppInfo();
        info.setAppId(object.optString("appId"));
        info.setPackageName(object.optString("packageName"));
        info.setDeviceToken(object.optString("registId"));
        info.setAppVersion(object.optString("appVersion"));
        return info;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("appId", getAppId()).put("packageName", getPackageName())
                .put("registId", getDeviceToken()).put("appVersion", getAppVersion()).toString();
    }
}
