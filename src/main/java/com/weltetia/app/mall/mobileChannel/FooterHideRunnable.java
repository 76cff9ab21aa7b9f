/*
 * Hides the comment footer view, makes it non-clickable, and attaches loadingLayout as the comment
 * list's footer in its place.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class FooterHideRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;

    FooterHideRunnable(CommentActivity.CommentUiController commentUiController) {
        controller = commentUiController;
    }

    @Override
    public void run() {
        controller.activity.footerView.setClickable(false);
        controller.activity.footerView.setVisibility(View.GONE);
        // Adding only when the list has no footer keeps repeated runs from attaching loadingLayout
        // twice.
        if (controller.activity.commentList.getFooterViewsCount() == 0) {
            controller.activity.commentList.addFooterView(controller.activity.loadingLayout);
        }
    }
}
