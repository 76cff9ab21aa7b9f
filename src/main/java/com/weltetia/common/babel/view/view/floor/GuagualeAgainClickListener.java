package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class GuagualeAgainClickListener implements View.OnClickListener {
    final GuagualeResultRunnable resultRunnable;

    GuagualeAgainClickListener(GuagualeResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void onClick(View v) {
        // The MTA report is sent even when guagualeView is null. Unlike GuagualeRefreshRunnable,
        // this path leaves enabled unchanged.
        JDMtaUtils.onClick(resultRunnable.guaguale.getContext(), "Babel_ScratchAgain", resultRunnable.floorEntity.p_activityId, resultRunnable.guagualeEntity.getSrv(), resultRunnable.floorEntity.p_pageId);
        if (resultRunnable.guaguale.guagualeView != null) {
            resultRunnable.guaguale.guagualeView.refresh();
        }
    }
}
