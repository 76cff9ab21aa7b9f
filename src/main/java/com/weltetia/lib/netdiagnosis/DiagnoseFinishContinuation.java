/*
 * Finishes a network diagnosis run on the activity: it stops the progress view, gives the result
 * view the report background, and starts an animation on the progress view and on its spinner
 * parts. When the progress view's animation ends, ShowResultAnimationListener swaps in the result
 * view and plays the reset animation, whose ResetAnimationListener then restores the button and
 * texts. The same tag chooses the reported event value and the result text.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.animation.Animation;

import com.weltetia.common.R;

final class DiagnoseFinishContinuation implements Tasks.Continuation<Object, Object> {
    final NetDiagnosisActivity activity;
    final int tag;

    DiagnoseFinishContinuation(NetDiagnosisActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final Object then(Tasks.Task<Object> task) throws Exception {
        int currentTag = this.tag;
        NetDiagnosisActivity.access$6700(this.activity, 1);
        this.activity.progressView.stop();
        NetDiagnosisActivity.access$6600(this.activity, false);
        this.activity.resultView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.net_diagnose_report));
        // The reset animation is built first because ShowResultAnimationListener needs it at
        // construction, to start it once the progress view's animation ends.
        Animation resetAnimation = NetDiagnosisActivity.access$7300(this.activity);
        resetAnimation.setAnimationListener(new ResetAnimationListener(this));
        Animation showResultAnimation = NetDiagnosisActivity.access$7700(this.activity);
        showResultAnimation.setAnimationListener(new ShowResultAnimationListener(this, resetAnimation));
        this.activity.progressView.startAnimation(showResultAnimation);
        this.activity.progressView.spinner.startAnimation(NetDiagnosisActivity.access$7800(this.activity));
        this.activity.progressView.spinnerDot.startAnimation(NetDiagnosisActivity.access$7800(this.activity));
        // The value may be remapped, but the tag-6 check uses currentTag, so the remap never
        // affects it; for example, tag 7 sends "5" and tag 3 sends "3".
        int resultCode = this.tag;
        // Tag 6 is not reported; tag 7 is reported as 5.
        if (currentTag != 6) {
            if (resultCode == 7) {
                resultCode = 5;
            }
            this.activity.reportEvent("InternetDiagnose_DiagnoseResult", String.valueOf(resultCode));
        }
        return null;
    }
}
