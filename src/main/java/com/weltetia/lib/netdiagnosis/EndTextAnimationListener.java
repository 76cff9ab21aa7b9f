/*
 * Completes the end-of-diagnosis screen once the state image animation ends. It resets progress to
 * 0, re-enables the diagnose button, and sets the button, state and explanation texts.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.animation.Animation;

import com.weltetia.common.R;

class EndTextAnimationListener implements Animation.AnimationListener {
    final EndDiagnoseContinuation continuation;

    EndTextAnimationListener(EndDiagnoseContinuation endDiagnoseContinuation) {
        this.continuation = endDiagnoseContinuation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.continuation.activity.progressBar.setProgress(0);
        this.continuation.activity.diagnoseBtn.setEnabled(true);
        this.continuation.activity.diagnoseBtn.setText(this.continuation.activity.getResources().getText(R.string.net_diagnosis_button_text_4));
        this.continuation.activity.stateText.setText(this.continuation.activity.getResources().getText(R.string.net_diagnosis_state_3));
        // The explanation text comes from getStringId applied to the result code the continuation
        // was built with, so the message shown depends on that code.
        this.continuation.activity.explainText.setText(this.continuation.activity.getResources().getText(this.continuation.activity.getStringId(this.continuation.result)));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
