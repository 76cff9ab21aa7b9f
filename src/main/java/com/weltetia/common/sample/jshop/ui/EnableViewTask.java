/*
 * Runnable that sets the given target view back to enabled each time it is run.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

class EnableViewTask implements Runnable {
    final JshopDyCommentView view;
    final View target;
    EnableViewTask(JshopDyCommentView view,View target){
        this.view = view;
        this.target = target;
    }

    public void run() {
        target.setEnabled(true);
    }
}
