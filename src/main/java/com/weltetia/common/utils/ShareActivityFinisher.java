/*
 * Finishes the activity held in ShareUtil.mActivity, if any, and clears the field so a second run
 * does nothing.
 */
package com.weltetia.common.utils;

final class ShareActivityFinisher implements Runnable {
    ShareActivityFinisher() {
    }

    @Override
    public final void run() {
        if (ShareUtil.mActivity != null) {
            ShareUtil.mActivity.finish();
            ShareUtil.mActivity = null;
        }
    }
}
