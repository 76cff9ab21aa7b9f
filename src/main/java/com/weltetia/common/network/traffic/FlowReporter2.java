/*
 * Rx action run with a flow data string. It logs the string when debug logging is on, passes it to
 * ExceptionReporter.reportFlowData, then calls the reporter's clearAfterUpload.
 */
package com.weltetia.common.network.traffic;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import rx.functions.Action1;

class FlowReporter2 implements Action1<String> {
    final FlowReporter manager;

    FlowReporter2(FlowReporter flowReporter) {
        this.manager = flowReporter;
    }

    @Override
    public void call(String data) {
        this.reportData(data);
    }

    public void reportData(String data) {
        if (Log.D) {
            Log.d("self_flowData", "postDataStr:   " + data);
        }
        ExceptionReporter.reportFlowData(data);
        // Clearing comes after the report call, so if reportFlowData throws, the clear is skipped.
        this.manager.clearAfterUpload();
    }
}
