/*
 * When run, redraws the tab's drawable for the isCheck value at run time, not at construction.
 */
package com.weltetia.common.babel.view.view;

/**
 * 刷新选中状态
 */
class TopTabRefreshRunnable implements Runnable {
    TopTabRefreshRunnable(BabelTopTabButton tabButton) {
        this.tabButton = tabButton;
    }

    final BabelTopTabButton tabButton;

    @Override
    public void run() {
        tabButton.updateDrawable(tabButton.isCheck);
    }
}
