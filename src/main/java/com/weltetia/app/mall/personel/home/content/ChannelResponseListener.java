/*
 * Receives the oftenBrowseChannel reply for ChannelManager. onEnd parses the JSON into a
 * ChannelResponse, and only for code 0 with a non-empty channel list does it cache the result on
 * the manager and call the sync listener. A parse failure prints its stack trace and returns.
 * Transport errors are logged only when Log.D is set.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.ChannelResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class ChannelResponseListener implements HttpGroup.OnCommonListener {

    final ChannelManager manager;
    final ChannelManager.ChannelSyncListener listener;

    ChannelResponseListener(ChannelManager manager, ChannelManager.ChannelSyncListener syncListener) {
        this.manager = manager;
        this.listener = syncListener;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.e(ChannelManager.TAG, "getExtUserInfo Error!!!");
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {

        JSONObject json = response.getJSONObject();
        ChannelResponse channelResponse;

        try {
            // ChannelResponseType supplies the target type; the JSON object is turned back into
            // text first because the parser takes a string.
            channelResponse = (ChannelResponse) JDJSON.parseObject(json.toString(), (new ChannelResponseType(this)).getType());
        } catch (Exception exp) {
            exp.printStackTrace();
            return;
        }

        // The cache is only written when a listener exists, so a null listener also leaves the
        // manager's channelResponse unchanged.
        if (channelResponse.channelList != null &&
                channelResponse.code == 0 &&
                channelResponse.channelList.size() > 0 &&
                this.listener != null) {

            this.manager.channelResponse = channelResponse;
            this.listener.onChannelsLoaded(channelResponse);
        }

    }

}
