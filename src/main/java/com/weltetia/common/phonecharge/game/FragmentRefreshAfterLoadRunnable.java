/*
 * Re-evaluates the fragment's submit state. It is posted 500 ms after a successful product list
 * response, after typeIndex and brandId have been set.
 */
package com.weltetia.common.phonecharge.game;

final class FragmentRefreshAfterLoadRunnable implements Runnable {
    final FragmentProductResponseRunnable responseRunnable;

    FragmentRefreshAfterLoadRunnable(FragmentProductResponseRunnable fragmentProductResponseRunnable) {
        this.responseRunnable = fragmentProductResponseRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responseRunnable.listener.fragment.refreshSubmitState();
    }
}
