package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.JdScrollView;

/**
 * Once the scroll offset passes the bottom edge of the receiver address section, the top
 * address-change bar is hidden, since the address it refers to is out of view.
 */
class FillOrderScrollListener implements JdScrollView.ScrollListener {
    final NewFillOrderActivity activity;

    FillOrderScrollListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int y) {
        // Reaching exactly the anchor's bottom counts as past it.
        if (y >= this.activity.receiverAddressLayout.getBottom()) {
            this.activity.hideAddressChangeLayout();
        }
    }
}
