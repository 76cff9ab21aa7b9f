/*
 * Turns messages from the diagnosis steps into activity calls: message 1 sets the progress bar to
 * arg1, and message 3 ends a run in the way arg1 selects.
 */
package com.weltetia.lib.netdiagnosis;

import android.os.Handler;
import android.os.Message;

import com.weltetia.corelib.utils.Log;

class ResultHandler2 extends Handler {
    final NetDiagnosisActivity activity;

    ResultHandler2(NetDiagnosisActivity netDiagnosisActivity) {
        this.activity = netDiagnosisActivity;
    }

    @Override
    public void handleMessage(Message resultHandler) {
        super.handleMessage(resultHandler);
        // This log line runs for every message, whatever Log.D is.
        Log.d("net-result", "" + resultHandler.what + " --- " + resultHandler.arg1);
        switch (resultHandler.what) {
            case 1:
                this.activity.progressBar.setProgress(resultHandler.arg1);
                return;
            case 3:
                Log.d("net-result", "" + resultHandler.what + "   " + resultHandler.arg1);
                // arg1 0 resets through initState. arg1 1 passes arg2, the code createReport
                // returned, to overState. arg1 2 and 3 call overState with the fixed codes 6 and
                // 7. Any other value does nothing.
                if (resultHandler.arg1 == 0) {
                    this.activity.initState();
                    return;
                } else if (resultHandler.arg1 == 1) {
                    this.activity.overState(resultHandler.arg2);
                    return;
                } else if (resultHandler.arg1 == 2) {
                    this.activity.overState(6);
                    return;
                } else if (resultHandler.arg1 == 3) {
                    this.activity.overState(7);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
