/*
 * Handles the getCacheTime reply: each entry of its "cacheTime" object is written to the app
 * preferences as a long under the same key. A reply without that object, or a failed request,
 * leaves the stored values unchanged.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * getCacheTime 的应答：cacheTime 中每一项（键 -> 缓存时间）存入偏好设置，读缓存的请求按键取用（如 "myJdHome"）
 */
final class AnimationEndListener implements HttpGroup.OnCommonListener {

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        JSONObject cacheTime = json == null ? null : json.optJSONObject("cacheTime");
        if (cacheTime == null) {
            return;
        }
        Iterator<String> keys = cacheTime.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optLong yields 0 for a value that is not a number, and that 0 is stored as well.
            CommonUtil.putLongToPreference(key, cacheTime.optLong(key));
        }
    }

    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
