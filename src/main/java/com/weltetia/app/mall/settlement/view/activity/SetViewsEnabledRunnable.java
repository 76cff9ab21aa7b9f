/*
 * Applies a stored enabled flag to the card page's views when run. It sets both clickable and
 * enabled on confirmButton, and toggles fast scrolling on the list. Each view is skipped while it
 * is null.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * setViewsEnabled runnable
 */
class SetViewsEnabledRunnable implements Runnable {

    final EditJDCardActivity activity;
    final boolean enabled;

    SetViewsEnabledRunnable(EditJDCardActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (activity.confirmButton != null) {
            activity.confirmButton.setClickable(enabled);
            activity.confirmButton.setEnabled(enabled);
        }
        if (activity.mListView != null) {
            activity.mListView.setFastScrollEnabled(enabled);
        }
    }
}
