/*
 * Sets the activity's pending-input flag before calling jumpToInputIfPending, so the activity's
 * check sees it set.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentBottomHelper;

/**
 * 点底部的“写评论”：打开评论输入页
 */
final class BottomBarListener implements CommentBottomHelper.OnBottomBarClickListener {
    private final AllCommentActivity activity;

    BottomBarListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputClick() {
        activity.pendingSoftInput = true;
        activity.jumpToInputIfPending();
    }
}
