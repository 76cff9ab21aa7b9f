/*
 * Runnable that sets the view it was built with back to enabled when run.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class ShareButtonEnabler implements Runnable {
    final DongdongClickListener parent;
    final View view;

    ShareButtonEnabler(DongdongClickListener parent, View v) {
        this.parent = parent;
        this.view = v;
    }

    public void run() {
        view.setEnabled(true);
    }
}
