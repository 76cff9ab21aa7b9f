/*
 * Shows a load failure in one of two ways, chosen by the loader's page number. On page 1 an error
 * view replaces the list. On later pages the list stays and its footer becomes a clickable retry
 * prompt.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class ShowLoadFailed implements Runnable {
    final CommentActivity.CommentUiHandler commentStatus;

    ShowLoadFailed(CommentActivity.CommentUiHandler commentstatus) {
        commentStatus = commentstatus;
    }

    @Override
    public final void run() {
        commentStatus.activity.emptyLayout.setVisibility(View.INVISIBLE);
        commentStatus.activity.progressBar.setVisibility(View.INVISIBLE);
        if(commentStatus.activity.commentPageLoader.getPageNum().intValue()== 1) {
            commentStatus.activity.commentListView.setVisibility(View.INVISIBLE);
            // The child-count check attaches errorView only once, however many times loading
            // fails.
            if(commentStatus.activity.errorLayout.getChildCount() == 0)
                commentStatus.activity.errorLayout.addView(commentStatus.activity.errorView);
            commentStatus.activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            // loadingLayout is removed so the retry footer shows instead. The
            // RetryLoadClickListener receives this runnable as its parent.
            commentStatus.activity.commentListView.removeFooterView(commentStatus.activity.loadingLayout);
            commentStatus.activity.footerText.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5\u4e00\u6b21\u5427");
            commentStatus.activity.footerView.setClickable(true);
            commentStatus.activity.footerView.setOnClickListener(new RetryLoadClickListener(this));
            commentStatus.activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
