/*
 * Runs at the end of the result view's reset animation, returning the activity to a state where
 * the diagnosis can be started again and showing the text for the finished run's tag.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.animation.Animation;

import com.weltetia.common.R;

final class ResetAnimationListener implements Animation.AnimationListener {
    final DiagnoseFinishContinuation continuation;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    ResetAnimationListener(DiagnoseFinishContinuation diagnoseFinishContinuation) {
        this.continuation = diagnoseFinishContinuation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Progress is cleared here, after the progress view was hidden, so it starts from zero
        // next time.
        this.continuation.activity.progressView.setProgress(0);
        this.continuation.activity.button.setEnabled(true);
        this.continuation.activity.button.setText(this.continuation.activity.getResources().getText(R.string.net_diagnosis_button_text_4));
        this.continuation.activity.stateText.setText(this.continuation.activity.getResources().getText(R.string.net_diagnosis_state_3));
        // The tag is the unmapped one, so tag 7 gets its own text even though its report is sent
        // as 5.
        this.continuation.activity.resultText.setText(this.continuation.activity.getResources().getText(NetDiagnosisActivity.getResultTextId(this.continuation.tag)));
    }
}
