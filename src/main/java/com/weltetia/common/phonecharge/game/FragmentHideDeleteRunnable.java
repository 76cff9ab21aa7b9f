/*
 * Hides the fragment's delete_click view; FragmentProductResponseRunnable posts it 500 ms after it
 * starts handling each product response, whatever that response holds.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class FragmentHideDeleteRunnable implements Runnable {
    final FragmentProductResponseRunnable responseRunnable;

    FragmentHideDeleteRunnable(FragmentProductResponseRunnable fragmentProductResponseRunnable) {
        this.responseRunnable = fragmentProductResponseRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responseRunnable.listener.fragment.delete_click.setVisibility(View.GONE);
    }
}
