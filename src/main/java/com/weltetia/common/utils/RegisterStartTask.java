/*
 * Posted to the CPA thread by registerCpaStart. It registers the app start with CpaManager using
 * the device UUID, the session id and the partner settings, and RegisterStartCallback receives the
 * result.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.jd.cpa.security.CpaManager;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;

final class RegisterStartTask implements Runnable {
    @Override
    public void run() {

        // With an empty UUID, the session id comes back empty and registration below is skipped.
        String sessionId = CpaUtils.getCpaSessionId();
        String uuid = StatisticsReportUtil.readDeviceUUID();
        if (!TextUtils.isEmpty(uuid)) {
            String unionId = Configuration.getProperty("unionId");
            String partner = Configuration.getProperty("partner");
            String subUnion = Configuration.getProperty("subunionId");

            CpaManager.registerCpaAppStart(JdSdk.getInstance().getApplication().getApplicationContext(), new RegisterStartCallback(this), "", partner, unionId, subUnion, uuid, sessionId);
        }
    }
}
