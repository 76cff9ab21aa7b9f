/*
 * Runs on the CPA thread to register the device with CpaManager, passing the UUID, the session id
 * and the partner settings. The result goes to a RegisterResultCallback, which holds this task
 * (and through it the DeviceRegister) plus the UUID and IMEI used in reports.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.jd.cpa.security.CpaManager;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;

/**
 * 注册CPA
 *
 */
class RegisterDeviceTask implements Runnable {
    final CpaUtils.DeviceRegister deviceRegister;

    RegisterDeviceTask(CpaUtils.DeviceRegister deviceRegister) {
        this.deviceRegister = deviceRegister;
    }

    @Override
    public void run() {

        String imei = CpaUtils.getImei();
        String uuid = StatisticsReportUtil.readDeviceUUID();
        // Without a device UUID, nothing is registered and no callback runs, so the
        // DeviceRegister's callback receives neither a success nor an exit.
        if (!TextUtils.isEmpty(uuid)) {
            String eventId = "unknown";
            String sessionId = CpaUtils.getCpaSessionId();
            String unionId = Configuration.getProperty("unionId");
            String partner = Configuration.getProperty("partner");
            String subunionId = Configuration.getProperty("subunionId");

            CpaManager.registerCpa(JdSdk.getInstance().getApplication().getApplicationContext(), new RegisterResultCallback(this, uuid, imei), "", partner, unionId, subunionId,
                    eventId, sessionId, uuid);
        }
    }
}
