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
        JSONObject jSONObject = new JSONObject();
        // Coordinates are sent as strings, so 116.4 becomes "116.4". If a put fails, geo is still
        // sent with whatever was already added.
        try {
            jSONObject.put("lng", LocManager.longi + "");
            jSONObject.put("lat", LocManager.lati + "");
        } catch (JSONException e) {
            if (Log.E) {
                Log.e("AppCenterUtils", e.getMessage());
            }
        }
        JSONObject jSONObject2 = jSONObject;
        httpSetting.putJsonParam("geo", jSONObject2);

        String string = CommonUtil.getJdSharedPreferences().getString("APP_CENTER_POZ", "");
        JSONObject jSONObject3 = new JSONObject();
        // poz is always sent. An empty or unparsable saved value leaves it as an empty object,
        // because the failed parse never assigns.
        if (!TextUtils.isEmpty(string)) {
            try {
                jSONObject3 = new JSONObject(string);
            } catch (JSONException e2) {
                if (Log.E) {
                    Log.e("AppCenterUtils", e2.getMessage());
                }
            }
        }
        httpSetting.putJsonParam("poz", jSONObject3);
    }
}
