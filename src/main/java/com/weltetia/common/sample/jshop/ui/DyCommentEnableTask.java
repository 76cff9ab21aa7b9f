/*
 * Runnable that calls setEnabled(true) on the view given at construction; whoever posts it decides
 * when that view becomes usable again.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

final class DyCommentEnableTask implements Runnable {
    final JshopDyCommentView dyCommentView;
    final View enableView;

    DyCommentEnableTask(JshopDyCommentView dyCommentView,
                        View enableView) {
        this.dyCommentView = dyCommentView;
        this.enableView = enableView;
    }

    @Override
    public final void run() {
        this.enableView.setEnabled(true);
    }
}
