/*
 * Shows toTopButton while the scroll view is away from the top and hides it once it returns there.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;

final class ScrollVisibilityListener implements PullScrollView.OnMyScrollListener {
    private final GameListSelectActivity activity;

    ScrollVisibilityListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // Only t is checked: a positive value shows the button, while 0 or less hides it.
        if (t > 0) {
            activity.toTopButton.setVisibility(View.VISIBLE);
        } else {
            activity.toTopButton.setVisibility(View.GONE);
        }

    }

}
