/*
 * Sets the view passed at construction back to enabled when run.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final DongDongClickListener owner;
    final View view;

    EnableViewRunnable(DongDongClickListener dongDongClickListener, View view) {
        this.owner = dongDongClickListener;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setEnabled(true);
    }
}
