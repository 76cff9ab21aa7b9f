/*
 * Returns Boolean true only when the device is on Wi-Fi and access$7800 returns true; off Wi-Fi it
 * returns false without calling access$7800.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.jdsdk.utils.NetUtils;

import java.util.concurrent.Callable;

/*
 * WiFi下进行wifi状态判断，判断是否需要执行ping检测
 */
final class WifiStateCallable implements Callable {
    final NetDiagnosis diagnosis;

    WifiStateCallable(NetDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final Object call()
            throws Exception {
        Boolean result = Boolean.valueOf(false);
        if (NetUtils.isWifi())
            result = Boolean.valueOf(NetDiagnosis.access$7800(this.diagnosis));
        return result;
    }
}
