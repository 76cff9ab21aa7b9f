/*
 * Second step of the diagnosis chain. It receives the result of the Wi-Fi portal check and stops
 * the progress ticker by clearing startAnimationFlag. For a portal it ends the run; otherwise it
 * pings otherUrls and returns that list.
 */
package com.weltetia.lib.netdiagnosis;

import com.weltetia.corelib.utils.Log;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class OtherUrlsContinuation implements Continuation {
    final NetDiagnosisController controller;

    OtherUrlsContinuation(NetDiagnosisController netDiagnosisController) {
        this.controller = netDiagnosisController;
    }

    @Override
    public Object then(Task task) throws Exception {
        return connectOtherUrls(task);
    }


    public List<PingResultEntity> connectOtherUrls(Task<Boolean> task) throws Exception {
        List<PingResultEntity> otherUrlsResult = null;
        if (Log.D) {
            Log.d("net-re", "task 2");
        }
        // This is cleared first on every path, so the loop in ProgressTickerCallable ends at its
        // next check.
        this.controller.startAnimationFlag = false;
        if (this.controller.mainTask.isCancelled()) {
            this.controller.isWifiPortal = false;
        } else {
            this.controller.isWifiPortal = task.getResult().booleanValue();
            // For a portal, message 3 with arg1 3 leads ResultHandler2 to call overState(7), and
            // mainTcs is marked cancelled. isWifiPortal stays true, so
            // UploadMainReportContinuation will not post a second message.
            if (this.controller.isWifiPortal && !this.controller.mainTask.isCancelled()) {
                this.controller.msg = this.controller.handler.obtainMessage(3);
                this.controller.msg.arg1 = 3;
                this.controller.handler.sendMessage(this.controller.msg);
                this.controller.mainTcs.trySetCancelled();
            } else {
                otherUrlsResult = this.controller.connectList(NetDiagnosisController.otherUrls, 4, this.controller.mainTask, this.controller.handler);
            }
        }
        return otherUrlsResult;
    }
}
