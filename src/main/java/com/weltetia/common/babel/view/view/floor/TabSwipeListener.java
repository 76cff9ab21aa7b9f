package com.weltetia.common.babel.view.view.floor;

/**
 * Told when a pager of stacked layouts (BabelGradationLinePagerView) has brought another layout to the front.
 */
public interface TabSwipeListener {
    void onTabSwipe(BabelGradationLinePagerView lineView, int currentTab);
}
