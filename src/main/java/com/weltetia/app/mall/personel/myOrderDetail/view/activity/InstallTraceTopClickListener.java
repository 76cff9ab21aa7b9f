/*
 * Click handler for the back-to-top view. It jumps the trace list to its first row when possible
 * and hides the view in every case.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

final class InstallTraceTopClickListener implements View.OnClickListener {
    
    final InstallTraceActivity activity;

    InstallTraceTopClickListener(InstallTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The checks avoid a null dereference and a setSelection call on a list with no groups.
        // The view below is hidden even when no jump happens.
        if ((activity.expandableList != null) && (activity.traceAdapter != null) && (activity.traceAdapter.getGroupCount() > 0)) {
            activity.expandableList.setSelection(0);
        }
        activity.backToTopView.setVisibility(View.GONE);
    }
}
