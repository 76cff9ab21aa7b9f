/*
 * Marks the end of the comment list. The footer shows its end-of-list text and cannot be clicked,
 * and the loading layout is taken out of the layout with GONE.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class ShowNoMoreCommentsRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;

    ShowNoMoreCommentsRunnable(CommentActivity.CommentUiController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.activity.footerText.setText("没有更多评论了");
        this.controller.activity.footerView.setClickable(false);
        this.controller.activity.footerView.setVisibility(View.VISIBLE);
        this.controller.activity.loadingLayout.setVisibility(View.GONE);
    }
}
