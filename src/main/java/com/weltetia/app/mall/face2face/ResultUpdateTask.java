/*
 * Records one send result on its user view, then scans that view's siblings for any selected user
 * still waiting for a result, and only then stops the spinner and cancels the send timeout.
 */
package com.weltetia.app.mall.face2face;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows one user's send result; once every selected user has one, the spinner stops.
 */
final class ResultUpdateTask implements Runnable {
    final Face2FaceSelectActivity activity;
    final RelativeLayout group;
    final int result;

    ResultUpdateTask(Face2FaceSelectActivity activity, RelativeLayout group, int result) {
        this.activity = activity;
        this.group = group;
        this.result = result;
    }

    @Override
    public final void run() {
        activity.setSendResult(group, result);
        ViewGroup parent = (ViewGroup) group.getParent();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            // A waiting user is a visible RelativeLayout with five children, whose second child's
            // tag is a selected uuid and whose fifth child, the result text, is still empty; any
            // one such user keeps the spinner running.
            if (view.getVisibility() == View.VISIBLE && view instanceof RelativeLayout
                    && ((RelativeLayout) view).getChildCount() == 5
                    && activity.selectedUuids.contains(((RelativeLayout) view).getChildAt(1).getTag().toString())
                    && TextUtils.isEmpty(((TextView) ((RelativeLayout) view).getChildAt(4)).getText())) {
                return;
            }
        }
        activity.getHandler().removeCallbacks(activity.sendTimeoutTask);
        SendTimeoutTask.stopSpinner(activity);
    }
}
