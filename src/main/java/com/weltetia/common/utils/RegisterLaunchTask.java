/*
 * Posted to the CPA thread by registerCpaAppLaunch. It registers the app launch with CpaManager
 * using the device UUID, the session id, the partner settings and a fixed event id of unknown, and
 * hands the result to RegisterLaunchCallback.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.jd.cpa.security.CpaManager;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;

final class RegisterLaunchTask implements Runnable {
    @Override
    public void run() {
        String uuid = StatisticsReportUtil.readDeviceUUID();
        // An empty UUID skips registration entirely.
        if (!TextUtils.isEmpty(uuid)) {

            String eventId = "unknown";
            String sessionId = CpaUtils.getCpaSessionId();
            String unionId = Configuration.getProperty("unionId");
            String partner = Configuration.getProperty("partner");
            String subanionId = Configuration.getProperty("subunionId");

            CpaManager.registerCpaAppLunch(JdSdk.getInstance().getApplication().getApplicationContext(), new RegisterLaunchCallback(this), "", partner, unionId, subanionId,
                    eventId, sessionId, uuid);
        }
    }
}
