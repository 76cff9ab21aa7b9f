/*
 * Keeps a shared set of host names parsed from a stored comma-separated preference, and update()
 * refreshes it together with the inherited switch state.
 */
package com.weltetia.common.network;

import android.text.TextUtils;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.jdsdk.network.toolbox.NetworkSwitchConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络模块的服务端开关（isEnabled 即 NetworkSwitchConfig 的 httpdns 开关），以及旧域名表：
 * serverConfig 的 "oldDnsHosts"（逗号分隔）列出已被替换的旧正式域名，开关 replaceOldDns 打开时不再使用。
 */
public class NetworkStatus extends NetworkSwitchConfig {

    public static final String KEY_OLD_DNS_HOSTS = "oldDnsHosts";

    public static final Set<String> oldDnsHosts = new CopyOnWriteArraySet<String>();

    /**
     * 重新读取保存的 serverConfig
     */
    public static void update() {
        refresh();
        // The default of "" yields no hosts, so the set ends up empty when nothing is stored.
        String hosts = ConfigUtil.getStringFromPreference(KEY_OLD_DNS_HOSTS, "");
        Set<String> parsed = new HashSet<String>();
        // Entries are trimmed and blanks dropped, so " a.com,,b.com " gives {a.com, b.com}.
        for (String host : hosts.split(",")) {
            if (!TextUtils.isEmpty(host.trim())) {
                parsed.add(host.trim());
            }
        }
        // Removing stale hosts first and then adding the new ones changes the set in place, so
        // readers never see it cleared between the two steps.
        oldDnsHosts.retainAll(parsed);
        oldDnsHosts.addAll(parsed);
    }
}
