/*
 * Adds two JSON parameters to an HTTP request: the current location as "geo", and a "poz" object
 * read from shared preferences.
 */
package com.weltetia.app.mall.appcenter;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCenterUtils {
    /** 设置 geo 与 poz 请求参数 */
    public static void setHttpSetting(HttpSetting httpSetting) {
        JSONObject geo = new JSONObject();
        try {
            // Coordinates are sent as strings, because concatenating with "" turns a longitude of
            // 116.3 into "116.3".
            geo.put("lng", LocManager.longi + "");
            geo.put("lat", LocManager.lati + "");
        } catch (JSONException e) {
            if (Log.E) {
                Log.e("AppCenterUtils", e.getMessage());
            }
        }
        httpSetting.putJsonParam("geo", geo);

        String savedPoz = CommonUtil.getJdSharedPreferences().getString("APP_CENTER_POZ", "");
        JSONObject poz = new JSONObject();
        // With no saved value, or with one that fails to parse, poz stays the empty object created
        // above, so "poz" is always sent.
        if (!TextUtils.isEmpty(savedPoz)) {
            try {
                poz = new JSONObject(savedPoz);
            } catch (JSONException e2) {
                if (Log.E) {
                    Log.e("AppCenterUtils", e2.getMessage());
                }
            }
        }
        httpSetting.putJsonParam("poz", poz);
    }
}
