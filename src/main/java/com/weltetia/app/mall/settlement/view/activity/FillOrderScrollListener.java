package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.JdScrollView;

/**
 * Switches the view controller's state depending on whether the scroll offset has passed the
 * bottom edge of the activity's anchor view.
 */
class FillOrderScrollListener implements JdScrollView.OnScrollChangedListener {
    final NewFillOrderActivity activity;

    FillOrderScrollListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Reaching exactly the anchor's bottom counts as past it. The controller is told on every
        // scroll event, not only when the anchor is crossed.
        if (y >= this.activity.anchorView.getBottom()) {
            this.activity.getViewController().onScrolledPastAnchor();
        } else {
            this.activity.getViewController().onScrolledAboveAnchor();
        }
    }
}
