/*
 * An HttpSetting that, when constructed, targets the host HostConfig gives for orders;
 * getOrderHost looks that host up.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Http请求参数
 */
public class OrderHttpSetting extends HttpSetting {

    public static String getOrderHost() {
        return HostConfig.getInstance().getHost("order_httpSetting_host");
    }

    public OrderHttpSetting() {
        setHost(getOrderHost());
    }

}
