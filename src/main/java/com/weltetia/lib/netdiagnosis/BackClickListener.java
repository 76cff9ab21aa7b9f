/*
 * Forwards a click on its view to the activity's onBackPressed, so that view behaves like the
 * system back key.
 */
package com.weltetia.lib.netdiagnosis;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final com.weltetia.lib.netdiagnosis.NetDiagnosisActivity activity;

    BackClickListener(com.weltetia.lib.netdiagnosis.NetDiagnosisActivity netDiagnosisActivity) {
        this.activity = netDiagnosisActivity;
    }

    @Override
    public void onClick(View backClickListener) {
        this.activity.onBackPressed();
    }
}
