/*
 * A single shared instance reads the package name and versionName once. Each dataToJson call reads
 * PIN and the guid at that moment, so a change to either shows in the next request.
 */
package com.weltetia.jdma.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.weltetia.jdma.minterface.MaInitCommonInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报请求的公共部分：应用、设备与用户。PIN is kept current by the login broadcast
 * (JDMaDbImpl.updatePin).
 */
public class UserInfoModel {
    public static String PIN = "";

    private static UserInfoModel instance;

    private MaInitCommonInfo commonInfo;
    private String appName = "";
    private String appVersion = "";

    private UserInfoModel(Context context, MaInitCommonInfo commonInfo) {
        this.commonInfo = commonInfo;
        try {
            appName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(appName, 0);
            // If the package lookup fails, appVersion stays "".
            appVersion = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized UserInfoModel getInstance(Context context, MaInitCommonInfo commonInfo) {
        if (instance == null) {
            instance = new UserInfoModel(context, commonInfo);
        } else if (commonInfo != null) {
            // A later non-null commonInfo replaces the earlier one; the context is used only on
            // the first call.
            instance.commonInfo = commonInfo;
        }
        return instance;
    }

    /**
     * The public fields of one request; the caller adds "data".
     */
    public JSONObject dataToJson(Context context, int businessType, String typePackage) {
        JSONObject json = new JSONObject();
        try {
        json.put("type", typePackage);
        json.put("businessType", businessType);
        json.put("app", appName);
        json.put("appVersion", appVersion);
        json.put("os", "android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("model", Build.MODEL);
        json.put("pin", PIN == null ? "" : PIN);
        // The guid is asked from commonInfo on every request, not cached here.
        json.put("guid", commonInfo == null ? "" : commonInfo.getGuid());
        } catch (JSONException e) {
            // every name above is a plain string, so put never fails
        }
        return json;
    }
}
