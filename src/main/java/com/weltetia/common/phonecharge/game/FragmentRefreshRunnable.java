/*
 * Delayed step after a failed product request, posted by FragmentNetErrorRunnable 500 ms after its
 * toast: it re-evaluates the fragment's submit state, then hides delete_click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class FragmentRefreshRunnable implements Runnable {
    final FragmentNetErrorRunnable errorRunnable;

    FragmentRefreshRunnable(FragmentNetErrorRunnable fragmentNetErrorRunnable) {
        this.errorRunnable = fragmentNetErrorRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.errorRunnable.listener.fragment.refreshSubmitState();
        this.errorRunnable.listener.fragment.delete_click.setVisibility(View.GONE);
    }
}
