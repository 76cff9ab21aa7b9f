/*
 * Listens to the upload of a batch of reports. On error, each report is written as a JSON string
 * through the controller's saveReport2File. Start and end are only logged when debug logging is
 * on, and progress is ignored.
 */
package com.weltetia.lib.netdiagnosis;

import com.jd.framework.json.JDJSON;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

class ErrorLogListener implements HttpGroup.OnAllListener {
    final NetDiagnosisController controller;
    /**
     * The same list that was sent; it is only read here, in onError.
     */
    final List reports;

    ErrorLogListener(NetDiagnosisController controller, List reports) {
        this.controller = controller;
        this.reports = reports;
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError error) {
        if (Log.D) {
            Log.d("NetDiagnosis", "error-->" + error.toString());
        }
        // keep the reports that could not be sent for a later upload
        for (ReportNetLogEntity report : (List<ReportNetLogEntity>) this.reports) {
            this.controller.saveReport2File(JDJSON.toJSONString(report));
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            // httpResponse.getString is only called when debug logging is on.
            Log.d("NetDiagnosis", "end" + httpResponse.getString());
        }
    }

    @Override
    public void onStart() {
        if (Log.D) {
            Log.d("NetDiagnosis", "start");
        }
    }
}
