/*
 * Runnable that hides the fragment's delete_click view, found through the ChargeRequestCallback it
 * holds.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideDeleteButtonTask implements Runnable {
    final ChargeRequestCallback owner;

    HideDeleteButtonTask(ChargeRequestCallback callback) {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Running it again just reapplies GONE.
        this.owner.fragment.delete_click.setVisibility(View.GONE);
    }
}
