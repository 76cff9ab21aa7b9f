/*
 * Jumps the activity's scrollView straight to the top, without animation, when the view it is
 * attached to is clicked.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ScrollTopClickListener implements View.OnClickListener {
    private final GameListSelectActivity activity;

    ScrollTopClickListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollView.scrollTo(0, 0);
    }

}
