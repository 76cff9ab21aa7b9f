package com.weltetia.common.phonecharge;

import com.weltetia.jdsdk.config.Configuration;

/**
 * The gateway that the confirm and result screens send their function ids to: http://HOST/client.action,
 * HOST being the host setting as requests that name no host take it (Configuration.getPortalHost);
 * null without one, so that their requests fail unsent as those do.
 */
final class ApiConfig {
	static final String HOST = gateway(Configuration.getPortalHost());

	private static String gateway(String host) {
		if (android.text.TextUtils.isEmpty(host)) {
			return null;
		}
		return (host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host) + "/client.action";
	}
}
