/*
 * Puts the screen into its loading state. The list, the empty layout and the error layout are
 * hidden, so only the progress bar shows.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class ShowErrorViewRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;

    ShowErrorViewRunnable(CommentActivity.CommentUiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.activity.commentList.setVisibility(View.INVISIBLE);
        this.controller.activity.emptyLayout.setVisibility(View.INVISIBLE);
        this.controller.activity.errLayout.setVisibility(View.INVISIBLE);
        this.controller.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
