/*
 * Runnable that hides the fragment's delete_click view, reached through the ChargeRequestCallback
 * it was built with.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideDeleteButtonDelayTask implements Runnable {
    final ChargeRequestCallback owner;

    HideDeleteButtonDelayTask(ChargeRequestCallback callback) {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // GONE also frees the space the view held in the layout.
        this.owner.fragment.delete_click.setVisibility(View.GONE);
    }
}
