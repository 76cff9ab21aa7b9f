package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.common.runTimeConfig.ConfigUtil;

/**
 * The network module's switch from the server config: "httpdns" = "1" turns the HTTP DNS module on,
 * anything else (or a config without it) leaves it off. refresh() rereads the stored config, so the
 * value holds what the last serverConfig reply switched.
 */
public class NetworkSwitchConfig {
    public static final String KEY_HTTP_DNS = "httpdns";

    private static volatile boolean enabled;

    public static void refresh() {
        enabled = ConfigUtil.getKeySwitchState(KEY_HTTP_DNS);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
