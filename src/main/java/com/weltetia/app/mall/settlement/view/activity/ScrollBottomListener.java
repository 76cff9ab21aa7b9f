/*
 * Shows the price bar once the scroll offset reaches the bottom edge of the address section and
 * hides it above that point. An offset exactly equal to the bottom shows it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.JdScrollView;

final class ScrollBottomListener implements JdScrollView.ScrollListener {
    
    final NewFillOrderActivity activity;
    
    ScrollBottomListener(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(int y) {
        if (y >= activity.addressLayout.getBottom()) {
            activity.showPriceInScroll();
        } else {
            activity.hidePriceInScroll();
        }
    }
}
