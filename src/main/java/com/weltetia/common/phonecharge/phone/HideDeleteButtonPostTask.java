/*
 * Runnable that sets the fragment's delete_click view to GONE via the owning
 * ChargeRequestCallback.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideDeleteButtonPostTask implements Runnable {
    final ChargeRequestCallback owner;

    HideDeleteButtonPostTask(ChargeRequestCallback callback) {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // There is no null check here, unlike HideViewClickListener.
        this.owner.fragment.delete_click.setVisibility(View.GONE);
    }
}
