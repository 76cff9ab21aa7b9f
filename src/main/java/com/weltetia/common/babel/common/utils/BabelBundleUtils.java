/*
 * Turns jump parameters from JSON text into a Bundle, reads the page address back out, and hands
 * floor jumps to JumpUtil with the activity id as their source.
 */
package com.weltetia.common.babel.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 活动页参数工具：跳转参数（json）转 Bundle，取页面 url
 */
public class BabelBundleUtils {

    /**
     * 页面地址，没有时为 null
     */
    public static String getUrl(Bundle bundle) {
        return bundle == null ? null : bundle.getString("url");
    }

    /**
     * 跳转参数 json 的每一项以字符串放入 Bundle；空串或非 json 时返回 null
     */
    public static Bundle parseToBundle(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(params);
            Bundle bundle = new Bundle();
            // Each value is stored through optString whatever its JSON type, so numbers and nested
            // objects arrive as text, e.g. {"a":1} gives a = "1".
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, json.optString(key));
            }
            return bundle;
        } catch (JSONException e) {
            // Text that is not a JSON object gives null, the same as empty input, so callers
            // handle both cases with one null check.
            return null;
        }
    }

    /**
     * 楼层跳转，来源为活动 id
     */
    public static void execJump(Context context, JumpEntity jumpEntity, String babelId) {
        JumpUtil.execJump(context, jumpEntity, babelId);
    }
}
