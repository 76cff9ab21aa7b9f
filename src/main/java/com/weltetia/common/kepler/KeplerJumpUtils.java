/*
 * Fetches the return-bar info for keplerID through the "keplerJumpInfo" function, keeps it in the
 * static jumpInfo and tells the callback to show or hide the bar. Each outcome of the request
 * (success without data, success with data, error) calls exactly one of onShow or onHide, so the
 * callback must not be null.
 */
package com.weltetia.common.kepler;

import android.content.Intent;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Kepler 跳转：从合作方 app 跳入时，按 keplerID 取回返回条信息，取到后回调 onShow，否则 onHide。
 */
public class KeplerJumpUtils {
    /**
     * Read when the request is built, so it must be set before requestKeplerData is called.
     */
    public static String keplerID;
    public static KeplerJumpInfo jumpInfo;

    public static void requestKeplerData(HttpGroup httpGroup, Intent intent, final KeplerViewCallback callback) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("keplerJumpInfo");
        setting.putJsonParam("keplerID", keplerID);
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                // A missing body or a missing "data" object hides the bar and leaves any earlier
                // jumpInfo as it was.
                JSONObjectProxy json = httpResponse.getJSONObject();
                JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
                if (data == null) {
                    callback.onHide();
                    return;
                }
                KeplerJumpInfo info = new KeplerJumpInfo();
                info.appName = data.optString("appName");
                info.appKey = data.optString("appKey");
                info.packageName = data.optString("packageName");
                info.posY = data.optInt("posY");
                info.isShow = data.optBoolean("isShow");
                // Stored even when isShow is false, so jumpInfo always holds the last answer that
                // carried data.
                jumpInfo = info;
                if (info.isShow) {
                    callback.onShow();
                } else {
                    callback.onHide();
                }
            }

            @Override
            public void onError(HttpError httpError) {
                callback.onHide();
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }
        });
        httpGroup.add(setting);
    }
}
