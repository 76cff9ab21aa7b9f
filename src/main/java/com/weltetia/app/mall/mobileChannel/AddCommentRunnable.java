/*
 * Puts a newly posted comment at the top of the visible list. When the controller's pendingRetry
 * flag is false, the item goes in through the page loader's modifyData. Otherwise it is prepended
 * to the controller's own comments list and shown through a new or refreshed adapter.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.app.mall.comment.CommentItem;

class AddCommentRunnable implements Runnable {
    final CommentItem item;
    final CommentActivity.CommentUiController controller;

    AddCommentRunnable(CommentActivity.CommentUiController controller, CommentItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (!this.controller.pendingRetry) {
            this.controller.activity.pageLoader.modifyData(new PrependCommentLoaderListener(this));
            return;
        }
        this.controller.comments.add(0, this.item);
        // With no adapter yet, a new one is built over the list and set, and it already holds the
        // new item, so no notify call is needed.
        if (this.controller.activity.commentList.getAdapter() == null) {
            this.controller.adapter = this.controller.activity.createAdapter2(this.controller.activity, this.controller.comments);
            this.controller.activity.commentList.setAdapter(this.controller.adapter);
            return;
        }
        this.controller.adapter.setData(this.controller.comments);
        this.controller.adapter.notifyDataSetChanged();
    }
}
