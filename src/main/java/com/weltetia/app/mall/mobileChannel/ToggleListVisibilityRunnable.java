/*
 * Shows either the comment list or the empty layout depending on isEmpty, using View.INVISIBLE (4)
 * and View.VISIBLE (0). The error layout and the progress bar are hidden in both cases.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class ToggleListVisibilityRunnable implements Runnable {
    final boolean isEmpty;
    final CommentActivity.CommentUiController controller;

    ToggleListVisibilityRunnable(CommentActivity.CommentUiController controller, boolean isEmpty) {
        this.controller = controller;
        this.isEmpty = isEmpty;
    }

    @Override
    public void run() {
        this.controller.activity.commentList.setVisibility(this.isEmpty ? 4 : 0);
        this.controller.activity.emptyLayout.setVisibility(this.isEmpty ? 0 : 4);
        this.controller.activity.errLayout.setVisibility(View.INVISIBLE);
        this.controller.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
