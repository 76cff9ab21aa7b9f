package com.weltetia.app.mall.mobileChannel;

import android.view.View;

/**
 * Clicks reload the comment list through the activity's loadData.
 */
final class SubmitClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    SubmitClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadData();
    }
}
