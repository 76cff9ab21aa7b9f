/*
 * When the comment list reports its comments shown, scrolls so the floor at lastFloorIndex sits at
 * the top with offset 0. The layout manager is cast without a check, so it must be a
 * LinearLayoutManager.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.weltetia.common.widget.custom.comment.CommentListView;

/**
 * 带 comment 打开的页面：评论显示出来后，列表滚到评论楼层
 */
class CommentResponseHandler implements CommentListView.CommentsShownListener {
    final VideoBuyActivity activity;

    CommentResponseHandler(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsShown() {
        ((LinearLayoutManager) activity.viewHolder.recyclerView.getLayoutManager()).scrollToPositionWithOffset(activity.lastFloorIndex, 0);
    }
}
