/*
 * Toggles the diagnosis from one button. While clickTag is set, a click cancels the run through
 * cancelState; otherwise it starts one through startState.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.View;

class ToggleDiagnoseClickListener implements View.OnClickListener {
    final NetDiagnosisActivity activity;

    ToggleDiagnoseClickListener(NetDiagnosisActivity netDiagnosisActivity) {
        this.activity = netDiagnosisActivity;
    }

    @Override
    public void onClick(View toggleDiagnoseClickListener) {
        if( this.activity.clickTag ) {
            this.activity.cancelState();
        } else {
            this.activity.startState();
        }
    }
}
