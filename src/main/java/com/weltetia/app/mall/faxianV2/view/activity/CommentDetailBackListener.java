/*
 * Finishes the comment detail activity on any click of the view it is attached to.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 评论详情的返回
 */
final class CommentDetailBackListener implements View.OnClickListener {
    private final CommentDetailActivity activity;

    CommentDetailBackListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
