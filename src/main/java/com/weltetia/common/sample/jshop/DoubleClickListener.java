/*
 * Counts taps in activity.count, recording the first tap's time in memberPoints and the second
 * tap's time in memberLevel.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class DoubleClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    DoubleClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.count += 1;
        if (this.activity.count == 1) {
            this.activity.memberPoints = System.currentTimeMillis();
        } else if (this.activity.count == 2) {
            activity.memberLevel = System.currentTimeMillis();
            // On the second tap, a gap under 1000 ms posts DoubleClickResetRunnable. access$8000
            // runs with 0 either way, then both timestamps go back to 0. For example, taps at 5000
            // and 5600 post it.
            if (activity.memberLevel - activity.memberPoints < 1000L)
                this.activity.post(new DoubleClickResetRunnable(this), 100);
            JshopMemberActivity.access$8000(this.activity, 0);
            activity.memberPoints = 0L;
            activity.memberLevel = 0L;
        }
    }
}
