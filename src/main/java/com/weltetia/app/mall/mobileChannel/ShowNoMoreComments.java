/*
 * Marks the end of the list: it sets the footer text, makes the footer visible but not clickable,
 * and hides the loading layout.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class ShowNoMoreComments implements Runnable {
    final CommentActivity.CommentUiHandler commentStatus;

    ShowNoMoreComments(CommentActivity.CommentUiHandler commentstatus) {
        commentStatus = commentstatus;
    }

    @Override
    public final void run() {
        commentStatus.activity.footerText.setText("\u6ca1\u6709\u66f4\u591a\u8bc4\u8bba\u4e86");
        commentStatus.activity.footerView.setClickable(false);
        commentStatus.activity.footerView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE means the loading layout takes no space below the footer.
        commentStatus.activity.loadingLayout.setVisibility(View.GONE);
    }
}
