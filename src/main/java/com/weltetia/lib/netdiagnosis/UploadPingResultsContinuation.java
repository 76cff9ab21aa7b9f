/*
 * Uploads the previous task's ping list as a single mode "0" report through the controller's
 * uploadData. A null list, which PingAllCallable returns when on Wi-Fi with isWifiSetPortal true,
 * uploads nothing. The step always returns null.
 */
package com.weltetia.lib.netdiagnosis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import bolts.Continuation;
import bolts.Task;

class UploadPingResultsContinuation implements Continuation {
    final NetDiagnosisController controller;

    UploadPingResultsContinuation(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object then(Task task) throws Exception {
        return uploadPingResults(task);
    }

    public JSONObject uploadPingResults(Task<List<PingResultEntity>> list) throws Exception {
        if (list.getResult() != null) {
            ReportNetLogEntity reportNetLogEntity = new ReportNetLogEntity();
            reportNetLogEntity.mode = "0";
            reportNetLogEntity.ping = list.getResult();
            ArrayList arrayList = new ArrayList();
            arrayList.add(reportNetLogEntity);
            this.controller.uploadData(arrayList);
        }
        return null;
    }
}
