/*
 * Asks the portal host's unplGenerate function for a new unpl value for a product, and stores any
 * non-empty value in preferences. Each later call then sends that stored value back as lastunpl.
 * getData only builds and queues the request, and the listener handles the answer. Errors leave
 * the stored value unchanged.
 */
package com.weltetia.common.cps;

import android.text.TextUtils;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * CPS：用户从推广内容（好东西、直播）去买商品时生成 unpl（推广归属），保存为最近一次的 unpl，下次请求时带上
 */
public class CpsUnplGenerateInteractor {

    /**
     * Preference key, read when each request is built and written when a response carries a unpl.
     * Before the first success, the request sends an empty string.
     */
    static final String PREF_LAST_UNPL = "cps_last_unpl";

    public static void getData(String sku, String unionId, String pin, String subPosition, String contentId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("unplGenerate");
        httpSetting.putJsonParam("sku", sku);
        httpSetting.putJsonParam("unionId", unionId);
        httpSetting.putJsonParam("pin", pin);
        httpSetting.putJsonParam("subPosition", subPosition);
        httpSetting.putJsonParam("id", contentId);
        httpSetting.putJsonParam("lastunpl", CommonUtil.getStringFromPreference(PREF_LAST_UNPL, ""));
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setAttempts(1);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                // optString gives an empty string when unpl is absent. Such a response, like one
                // with no JSON body, keeps the previous value.
                String unpl = response.getJSONObject() == null ? null : response.getJSONObject().optString("unpl");
                if (!TextUtils.isEmpty(unpl)) {
                    CommonUtil.putStringToPreference(PREF_LAST_UNPL, unpl);
                }
            }

            @Override
            public void onError(HttpError error) {
                // 生成失败不影响购买，忽略
            }
        });
        // getData returns nothing, so the stored preference is its only outcome.
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}
