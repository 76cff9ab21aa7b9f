/*
 * Hides the list, the empty layout and the error layout, leaving the progress bar as the only one
 * of these views that is visible.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class ShowEmptyState implements Runnable {
    final CommentActivity.CommentUiHandler commentStatus;

    ShowEmptyState(CommentActivity.CommentUiHandler commentstatus) {
        commentStatus = commentstatus;
    }

    @Override
    public final void run() {
        commentStatus.activity.commentListView.setVisibility(View.INVISIBLE);
        commentStatus.activity.emptyLayout.setVisibility(View.INVISIBLE);
        commentStatus.activity.errorLayout.setVisibility(View.INVISIBLE);
        commentStatus.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
