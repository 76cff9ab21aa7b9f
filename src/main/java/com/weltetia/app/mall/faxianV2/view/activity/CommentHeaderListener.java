/*
 * Finishes the all-comments activity; the clicked view is ignored.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 全部评论页的返回
 */
final class CommentHeaderListener implements View.OnClickListener {
    private final AllCommentActivity activity;

    CommentHeaderListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
