/*
 * Enables or disables EditJDCardActivity's confirm button and the list view's fast scroll
 * together, using the flag given at construction; each view is skipped while null.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class SetJDCardViewsEnabledRunnable implements Runnable {
    final boolean enabled;
    final EditJDCardActivity activity;


    SetJDCardViewsEnabledRunnable(EditJDCardActivity activity, boolean paramBoolean) {
        this.activity = activity;
        this.enabled = paramBoolean;
    }

    public final void run() {
        if (this.activity.confirmButton != null) {
            // Clickable and enabled are set together so the button's tap handling follows the flag
            // on both counts.
            this.activity.confirmButton.setClickable(this.enabled);
            this.activity.confirmButton.setEnabled(this.enabled);
        }

        if (this.activity.mListView != null)
            this.activity.mListView.setFastScrollEnabled(this.enabled);
    }
}
