/*
 * Switches between the comment list and the empty layout according to emptyList. It always hides
 * the error layout and the progress bar.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class SetListVisibility implements Runnable {
    /**
     * When true, emptyLayout is shown and the list is hidden; when false, the reverse.
     */
    final boolean emptyList;
    final CommentActivity.CommentUiHandler commentStatus;

    SetListVisibility(CommentActivity.CommentUiHandler commentstatus, boolean flag) {
        commentStatus = commentstatus;
        emptyList = flag;
    }

    @Override
    public final void run() {
        commentStatus.activity.commentListView.setVisibility(emptyList ? View.INVISIBLE : View.VISIBLE);
        commentStatus.activity.emptyLayout.setVisibility(emptyList ? View.VISIBLE : View.INVISIBLE);
        commentStatus.activity.errorLayout.setVisibility(View.INVISIBLE);
        commentStatus.activity.progressBar.setVisibility(View.INVISIBLE);
    }

}
