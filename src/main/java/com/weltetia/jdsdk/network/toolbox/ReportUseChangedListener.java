package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdexreport.JDExReportInterface;

/**
 * Logs when the report config switches exception reporting on or off.
 */
class ReportUseChangedListener implements JDExReportInterface.UseChangedListener {
    private static final String TAG = "ExceptionReporter";

    @Override
    public void onUseChanged(boolean use) {
        if (Log.D) {
            Log.d(TAG, "exception report " + (use ? "on" : "off"));
        }
    }
}
