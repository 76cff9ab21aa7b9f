/*
 * Click handler that calls the activity's onCloseClick for every click, whatever view it is
 * attached to.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CloseClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onCloseClick();
    }
}
