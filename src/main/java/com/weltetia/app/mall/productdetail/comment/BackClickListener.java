/*
 * Closes the comment list activity when the title back button is tapped.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

/**
 * 标题返回：关闭评价列表
 */
final class BackClickListener implements View.OnClickListener {
    final CommentListActivity activity;

    BackClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
