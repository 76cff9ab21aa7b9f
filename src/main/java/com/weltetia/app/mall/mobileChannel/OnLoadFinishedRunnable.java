/*
 * Shows the load-failure state. On the first page the list is replaced by the error layout. On
 * later pages the loading footer gives way to a clickable footer that retries through
 * RetryLoadClickListener. In both cases the empty layout and the progress bar are hidden.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class OnLoadFinishedRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;

    OnLoadFinishedRunnable(CommentActivity.CommentUiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.activity.emptyLayout.setVisibility(View.INVISIBLE);
        this.controller.activity.progressBar.setVisibility(View.INVISIBLE);
        if (this.controller.activity.pageLoader.getPageNum().intValue() == 1) {
            this.controller.activity.commentList.setVisibility(View.INVISIBLE);
            // The error view is added only once, because adding a view that already has a parent
            // throws IllegalStateException.
            if (this.controller.activity.errLayout.getChildCount() == 0) {
                this.controller.activity.errLayout.addView(this.controller.activity.errorView);
            }
            this.controller.activity.errLayout.setVisibility(View.VISIBLE);
            return;
        }
        // loadingLayout is removed here and added back by RetryLoadClickListener, so the two steps
        // stay paired.
        this.controller.activity.commentList.removeFooterView(this.controller.activity.loadingLayout);
        this.controller.activity.footerText.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5\u4e00\u6b21\u5427");
        this.controller.activity.footerView.setClickable(true);
        this.controller.activity.footerView.setOnClickListener(new RetryLoadClickListener(this));
        this.controller.activity.footerView.setVisibility(View.VISIBLE);
    }
}
