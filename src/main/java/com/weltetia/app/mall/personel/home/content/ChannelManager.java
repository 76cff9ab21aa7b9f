/*
 * Singleton that requests the oftenBrowseChannel list and keeps the last good ChannelResponse.
 * loadChannels queues the request on the caller's HttpGroup. ChannelResponseListener then parses
 * the reply, stores it in channelResponse and notifies the ChannelSyncListener.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.entity.personal.ChannelResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

public class ChannelManager {

    static final String TAG = ChannelManager.class.getSimpleName();

    private static volatile ChannelManager instance = null;

    /**
     * Package-private so ChannelResponseListener can write it. Null until a reply with code 0 and
     * a non-empty list arrives, and a later failure does not clear it.
     */
    ChannelResponse channelResponse;

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached response, which may be null or older than the latest request.
     */
    public final ChannelResponse getChannelResponse() {
        return channelResponse;
    }

    public final void loadChannels(final HttpGroup httpGroupUtil, final ChannelSyncListener syncListener) {
        final HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("oftenBrowseChannel");
        setting.setEffect(0);
        setting.setListener(new ChannelResponseListener(this, syncListener));
        httpGroupUtil.add(setting);
    }

    public static interface ChannelSyncListener {
        void onChannelsLoaded(ChannelResponse response);
    }

}
