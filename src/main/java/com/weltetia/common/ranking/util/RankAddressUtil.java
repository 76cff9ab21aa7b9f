/*
 * Keeps the chosen ranking region as one JSON string under a single SharedPreferences key,
 * rebuilds a RankAddress from it, and picks the province or city name to show. saveAddress and
 * getAddress must use the same field names (proviceId, proviceName, cityId, cityName,
 * useProvinceData), or saved regions read back empty.
 */
package com.weltetia.common.ranking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.weltetia.common.ranking.bean.RankAddress;

import org.json.JSONObject;

/**
 * 排行榜地区：用户选定的地区保存在本地；直辖市（北京 1、上海 2、天津 3、重庆 4）只按省显示
 */
public class RankAddressUtil {

    private static final String PREFS_NAME = "rank_address";
    private static final String KEY_ADDRESS = "address";

    public static boolean isMunicipality(String provinceId) {
        return "1".equals(provinceId) || "2".equals(provinceId) || "3".equals(provinceId) || "4".equals(provinceId);
    }

    /**
     * 直辖市或按省展示时为省名，否则为市名
     */
    public static String getDisplayName(RankAddress address) {
        // Example: provinceId "2" shows the province name even when a city is set, while
        // provinceId "15" with useProvinceData false shows the city name.
        return isMunicipality(address.proviceId) || address.isUseProvinceData() ? address.getProviceName() : address.getCityName();
    }

    public static void showAddress(TextView textView, RankAddress address) {
        if (textView != null && address != null) {
            textView.setText(getDisplayName(address));
        }
    }

    public static void saveAddress(Context context, RankAddress address) {
        JSONObject json = new JSONObject();
        try {
            json.put("proviceId", address.proviceId).put("proviceName", address.getProviceName())
                    .put("cityId", address.cityId).put("cityName", address.getCityName())
                    .put("useProvinceData", address.isUseProvinceData());
        } catch (Exception e) {
            // If building the JSON fails, nothing is written and the previously saved region
            // stays.
            return;
        }
        getPreferences(context).edit().putString(KEY_ADDRESS, json.toString()).apply();
    }

    /**
     * 没有保存过地区时 proviceId 为空
     */
    public static RankAddress getAddress(Context context) {
        JSONObject json;
        try {
            // A missing key reads as an empty object, and unparseable text falls back to one too.
            // Every field then takes its opt default: an empty string, or false.
            json = new JSONObject(getPreferences(context).getString(KEY_ADDRESS, "{}"));
        } catch (Exception e) {
            json = new JSONObject();
        }
        return new RankAddress(json.optString("proviceId"), json.optString("proviceName"), json.optString("cityId"),
                json.optString("cityName"), json.optBoolean("useProvinceData"));
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
