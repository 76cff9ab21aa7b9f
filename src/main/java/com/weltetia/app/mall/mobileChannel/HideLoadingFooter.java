/*
 * Hides and disables the text footer, then makes sure a footer is attached to the comment list.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class HideLoadingFooter implements Runnable {
    final CommentActivity.CommentUiHandler commentStatus;

    HideLoadingFooter(CommentActivity.CommentUiHandler commentstatus) {
        commentStatus = commentstatus;
    }

    @Override
    public final void run() {
        commentStatus.activity.footerView.setClickable(false);
        commentStatus.activity.footerView.setVisibility(View.GONE);
        // The count check keeps loadingLayout from being added twice. Any footer already present,
        // of any kind, also blocks the add.
        if (commentStatus.activity.commentListView.getFooterViewsCount() == 0)
            commentStatus.activity.commentListView.addFooterView(commentStatus.activity.loadingLayout);
    }
}
