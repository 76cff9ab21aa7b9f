/*
 * Finishes a diagnosis on screen and then reports the result code. It resets the activity's state
 * flags, swaps the state image, and starts the end animations, whose listeners chain the remaining
 * steps.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.animation.Animation;

import com.weltetia.common.R;

import bolts.Continuation;
import bolts.Task;

class EndDiagnoseContinuation implements Continuation<Object, Object> {
    final NetDiagnosisActivity activity;
    final int result;

    EndDiagnoseContinuation(NetDiagnosisActivity netDiagnosisActivity, int result) {
        this.activity = netDiagnosisActivity;
        this.result = result;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // state 1 and clickTag false put the activity back into its idle mode. With clickTag
        // false, the next click goes through ToggleDiagnoseClickListener to startState instead of
        // cancelState.
        this.activity.state = 1;
        this.activity.progressBar.stop();
        this.activity.clickTag = false;
        this.activity.stateImage.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.net_diagnose_report));
        Animation progressBarEndAnimation = this.activity.endIndexAnimation();
        progressBarEndAnimation.setAnimationListener(new EndTextAnimationListener(this));
        Animation markEndAnimation = this.activity.endProAnimation();
        // When the progress bar's end animation finishes, it hides the bar and runs
        // progressBarEndAnimation on the state image. The end of that animation then fills in the
        // texts.
        markEndAnimation.setAnimationListener(new EndProgressAnimationListener(this, progressBarEndAnimation));
        this.activity.progressBar.startAnimation(markEndAnimation);
        this.activity.progressBar.progressText.startAnimation(this.activity.endTextAnimation());
        this.activity.progressBar.percentText.startAnimation(this.activity.endTextAnimation());
        // result 6 is not reported, result 7 is reported as 5
        if( !(this.result == 6) ) {
            int reportedResult = this.result == 7 ? 5 : this.result;
            this.activity.sendCommonData("InternetDiagnose_DiagnoseResult", String.valueOf(reportedResult));
        }
        return null;
    }
}
