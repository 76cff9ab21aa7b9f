/*
 * Click handler that reloads the comments by calling the activity's loadData, whatever view was
 * clicked.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CommentActivity activity;

    RefreshClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadData();
    }
}
