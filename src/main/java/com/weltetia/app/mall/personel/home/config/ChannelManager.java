/*
 * Singleton that queues channel-entry requests against the personal host and keeps the last
 * successful channel list. queryChannels adds an oftenBrowseChannel request whose
 * ChannelHttpListener fills channelResponse. eliminateRedDot adds a channelEliminateRedDot request
 * that is answered through EliminateRedDotListener. Results arrive only through the callbacks,
 * after the given HttpGroup runs the request.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.entity.personal.ChannelEntity;
import com.weltetia.common.entity.personal.ChannelResponse;
import com.weltetia.common.entity.personal.EliminateRedDot;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 渠道入口查询.
 */
public class ChannelManager {

    static final String TAG = ChannelManager.class.getSimpleName();
    private static volatile ChannelManager instance;
    /**
     * Written by ChannelHttpListener after a successful query, and null until then.
     */
    ChannelResponse channelResponse;

    private ChannelManager() {
    }

    /**
     * Creation is lazy and synchronized, so concurrent first calls share one instance.
     */
    public static synchronized ChannelManager getInstance() {

        if (instance == null) {
            instance = new ChannelManager();
        }

        return instance;
    }

    public ChannelResponse getChannelResponse() {
        return channelResponse;
    }

    /**
     * httpGroup must be non-null here. The request carries no JSON parameters.
     */
    public void queryChannels(HttpGroup httpGroup, ChannelCallback callback) {

        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("oftenBrowseChannel");
        setting.setEffect(0);
        setting.setListener(new ChannelHttpListener(this, callback));
        httpGroup.add(setting);
    }

    /**
     * Does nothing when httpGroup is null, and then the callback is never called. A null channel
     * sends the request without channelNumber and operate.
     */
    public void eliminateRedDot(HttpGroup httpGroup, ChannelEntity channel, RedDotCallback callback) {

        if (httpGroup != null) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.setFunctionId("channelEliminateRedDot");
            if (channel != null) {
                httpSetting.putJsonParam("channelNumber", channel.channelNumber);
                httpSetting.putJsonParam("operate", channel.operate);
            }
            httpSetting.setEffect(0);
            httpSetting.setListener(new EliminateRedDotListener(this, callback));
            httpGroup.add(httpSetting);
        }
    }

    public interface ChannelCallback {
        void onSuccess(ChannelResponse response);
        void onError();
    }

    public interface RedDotCallback {
        void onResult(EliminateRedDot entity);
        void onError();
    }
}
