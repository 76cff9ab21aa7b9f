/*
 * Parses the oftenBrowseChannel response into a ChannelResponse and reports the outcome to
 * ChannelManager's ChannelCallback. A response counts as success only when its code is 0 and its
 * channel list is non-null and non-empty. On success the response is cached on the manager before
 * onSuccess runs. Network errors only log and never reach the callback.
 */
package com.weltetia.app.mall.personel.home.config;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.ChannelResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class ChannelHttpListener implements HttpGroup.OnCommonListener {

    final ChannelManager manager;
    final ChannelManager.ChannelCallback callback;

    ChannelHttpListener(ChannelManager manager, ChannelManager.ChannelCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.e(ChannelManager.TAG, "getExtUserInfo Error!!!");
        }
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject jsonObject = response.getJSONObject();
        ChannelResponse channelResponse = null;
        // If parsing throws, the callback's onError is called and the method returns.
        try {
            // The TypeToken subclass supplies the generic ChannelResponse type for the parser. A
            // null JSON object makes toString throw here, which also takes the error path.
            channelResponse = JDJSON.parseObject(jsonObject.toString(), new ChannelResponseType(this).getType());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        if (channelResponse.channelList == null
                || channelResponse.code != 0 || channelResponse.channelList.size() <= 0) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // The manager's cache is written only inside this callback check, so a query made with a
        // null callback leaves getChannelResponse unchanged.
        if (callback != null) {
            manager.channelResponse = channelResponse;
            callback.onSuccess(channelResponse);
        }
    }
}
