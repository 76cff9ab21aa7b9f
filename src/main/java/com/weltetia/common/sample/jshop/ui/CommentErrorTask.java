/*
 * Handles a failed comment-list load: on the first page it passes -1 to a dynamic-detail activity,
 * ends the loading state, steps the page number back and stops the list's load-more.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.corelib.utils.Log;

class CommentErrorTask implements Runnable {
    final JshopDyCommentHttpListener owner;
    CommentErrorTask(JshopDyCommentHttpListener owner){this.owner = owner;}

    public void run() {
        Log.d("JshopCommentInputView", "onError");
        if (this.owner.dyCommentView.mPage == 1 && this.owner.dyCommentView.activity != null
                && this.owner.dyCommentView.activity instanceof JShopDynamicDetailActivity) {
            JShopDynamicDetailActivity jShopDynamicDetailActivity = (JShopDynamicDetailActivity) this.owner.dyCommentView.activity;
            jShopDynamicDetailActivity.setCommentCount(-1);
        }
        this.owner.dyCommentView.onCommentsLoaded();
        // mPage is checked before this decrement, so the -1 count is only sent when page 1 itself
        // failed.
        this.owner.dyCommentView.mPage--;
        if (this.owner.dyCommentView.commentListView != null) this.owner.dyCommentView.commentListView.stopLoadMore();
    }
}
