/*
 * Runs both ping batches, otherUrls and then jdUrls, into one list, but only when the device is
 * not on Wi-Fi or isWifiSetPortal is false; otherwise it returns null.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class PingAllCallable implements Callable {
    final NetDiagnosisController controller;

    PingAllCallable(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object call() throws Exception {
        return runPingTasks();
    }

    public List<PingResultEntity> runPingTasks() throws Exception {
        if (!NetUtils.isWifi() || !this.controller.isWifiSetPortal()) {
            // taskStartTime is set just before pinging. Unlike the chained steps, this one passes
            // null for the task and the handler.
            this.controller.taskStartTime = System.currentTimeMillis();
            ArrayList otherUrlList = new ArrayList();
            otherUrlList.addAll(this.controller.connectList(NetDiagnosisController.otherUrls, 4, null, null));
            otherUrlList.addAll(this.controller.connectList(this.controller.jdUrls, 4, null, null));
            return otherUrlList;
        }
        return null;
    }
}
