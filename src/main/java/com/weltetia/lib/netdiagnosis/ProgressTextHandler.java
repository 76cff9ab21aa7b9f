/*
 * Handles message 0 by showing the progress view's current progress number in progressText; every
 * other message is ignored.
 */
package com.weltetia.lib.netdiagnosis;

import android.os.Handler;
import android.os.Message;

class ProgressTextHandler extends Handler {
    final NetDiagnoseProgressView progressView;

    ProgressTextHandler(NetDiagnoseProgressView netDiagnoseProgressView) {
        this.progressView = netDiagnoseProgressView;
    }

    @Override
    public void handleMessage(Message progressTextHandler) {
        super.handleMessage(progressTextHandler);
        switch (progressTextHandler.what) {
            case 0:
                // progress is read when the message is handled, not when it was sent, so the
                // latest value is shown.
                this.progressView.progressText.setText("" + this.progressView.progress);
                return;
            default:
                return;
        }
    }
}
