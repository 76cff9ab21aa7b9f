/*
 * Click handler on the area above the input; it only calls the comment page's onCloseClick.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 点输入框上方的空白处：关闭评论页，未发出的内容留作草稿
 */
final class TopPlaceholderClickListener implements View.OnClickListener {
    private final CommentActivity activity;

    TopPlaceholderClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClick();
    }
}
