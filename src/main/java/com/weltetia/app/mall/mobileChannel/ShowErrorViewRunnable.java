package com.weltetia.app.mall.mobileChannel;

/**
 * Despite the name, this hides the list, empty and error layouts and leaves only the progress bar
 * visible.
 */
class ShowErrorViewRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;

    ShowErrorViewRunnable(CommentActivity.CommentUiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.activity.commentList.setVisibility(4);
        this.controller.activity.emptyLayout.setVisibility(4);
        this.controller.activity.errLayout.setVisibility(4);
        this.controller.activity.progressBar.setVisibility(0);
    }
}
