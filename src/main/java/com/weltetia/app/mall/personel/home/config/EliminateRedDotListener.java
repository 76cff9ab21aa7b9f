/*
 * Turns the channelEliminateRedDot response into an EliminateRedDot for ChannelManager's
 * RedDotCallback. There is no code check: any parseable body is passed to onResult. A parse
 * failure or a network error calls onError.
 */
package com.weltetia.app.mall.personel.home.config;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.EliminateRedDot;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class EliminateRedDotListener implements HttpGroup.OnCommonListener {

    final ChannelManager manager;
    final ChannelManager.RedDotCallback callback;

    EliminateRedDotListener(ChannelManager manager, ChannelManager.RedDotCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject jsonObject = response.getJSONObject();
        EliminateRedDot eliminateRedDot;
        try {
            // A null JSON object makes toString throw, which also takes the onError path. A null
            // callback turns every outcome into a no-op.
            eliminateRedDot = JDJSON.parseObject(jsonObject.toString(), EliminateRedDot.class);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        if (callback != null) {
            callback.onResult(eliminateRedDot);
        }
    }

    @Override
    public void onError(HttpError httpError) {
        if (callback != null) {
            callback.onError();
        }
    }
}
