package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.corelib.utils.Log;

/**
 * Asks the activity's rootLayout to redraw when run, through postInvalidate. It skips the call
 * while the layout is null. Any exception is caught and logged at info level, and only when Log.I
 * is set.
 */
class InvalidateRunnable implements Runnable {

    final JDCardBindActivity activity;

    InvalidateRunnable(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.rootLayout != null) {
                activity.rootLayout.postInvalidate();
            }
        } catch (Exception e) {
            if (Log.I) {
                Log.i("JDCardBindActivity", "Exception-->" + e.getMessage());
            }
        }
    }
}
