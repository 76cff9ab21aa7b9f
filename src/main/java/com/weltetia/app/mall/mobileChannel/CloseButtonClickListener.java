/*
 * Click handler that forwards any click on its view to the activity's onCloseClick, without
 * looking at which view was clicked.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CloseButtonClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onCloseClick();
    }
}
