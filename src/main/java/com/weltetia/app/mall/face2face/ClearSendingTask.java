package com.weltetia.app.mall.face2face;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Clears a selected user's status icon and result text, so that this send's result shows there.
 */
final class ClearSendingTask implements Runnable {
    final Face2FaceSelectActivity activity;
    final RelativeLayout group;

    ClearSendingTask(Face2FaceSelectActivity activity, RelativeLayout group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void run() {
        group.getChildAt(2).setBackgroundResource(0);
        ((TextView) group.getChildAt(4)).setText("");
    }
}
