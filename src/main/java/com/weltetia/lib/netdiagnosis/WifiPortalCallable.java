/*
 * Returns the controller's isWifiSetPortal result when the device is on Wi-Fi, and false
 * otherwise, without running that check.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.jdsdk.utils.NetUtils;

import java.util.concurrent.Callable;

class WifiPortalCallable implements Callable<Boolean> {
    final NetDiagnosisController controller;

    WifiPortalCallable(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Boolean call() throws Exception {
        return NetUtils.isWifi() ? Boolean.valueOf(this.controller.isWifiSetPortal()) : false;
    }
}
