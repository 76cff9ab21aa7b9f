/*
 * A click listener that forwards every click on its view to the activity's onCloseClick.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {

    final CommentActivity activity;

    DismissClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onCloseClick();
    }
}
