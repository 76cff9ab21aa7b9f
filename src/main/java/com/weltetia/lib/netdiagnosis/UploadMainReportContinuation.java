/*
 * Turns the map of ping lists into result message 3. Unless the run was cancelled or no map was
 * given, it merges both lists into one mode "1" report, uploads it, and stores createReport's code
 * in arg2.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bolts.Continuation;
import bolts.Task;

class UploadMainReportContinuation implements Continuation {
    final NetDiagnosisController controller;

    UploadMainReportContinuation(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object then(Task task) throws Exception {
        return reportMainResults(task);
    }


    public JSONObject reportMainResults(Task<Map<String, List<PingResultEntity>>> task) throws Exception {
        if (Log.D) {
            Log.d("net-re", "task 4 " + this.controller.isWifiPortal + " " + this.controller.mainTask.isCancelled());
        }
        this.controller.msg = this.controller.handler.obtainMessage();
        this.controller.msg.what = 3;
        // CollectResultsContinuation yields a null map when mainTask was cancelled. Both cases
        // give arg1 0, which ResultHandler2 handles with initState.
        if (this.controller.mainTask.isCancelled() || task.getResult() == null) {
            this.controller.msg.arg1 = 0;
        } else {
            this.controller.msg.arg1 = 1;
            ReportNetLogEntity reportNetLogEntity = new ReportNetLogEntity();
            reportNetLogEntity.mode = "1";
            List<PingResultEntity> list = task.getResult().get("jdUrl");
            List otherUrlList = task.getResult().get("otherUrl");
            // addAll changes the jdUrl list in place, so list holds the jdUrl results followed by
            // the otherUrl results. createReport gets the merged list and the otherUrl list
            // separately.
            list.addAll(otherUrlList);
            reportNetLogEntity.ping = list;
            ArrayList arrayList = new ArrayList();
            arrayList.add(reportNetLogEntity);
            this.controller.uploadData(arrayList);
            this.controller.msg.arg2 = this.controller.createReport(list, otherUrlList);
        }
        // For a Wi-Fi portal, OtherUrlsContinuation has already posted its own message 3, so
        // nothing is sent here.
        if (!this.controller.isWifiPortal) {
            this.controller.handler.sendMessage(this.controller.msg);
        }
        return null;
    }
}
