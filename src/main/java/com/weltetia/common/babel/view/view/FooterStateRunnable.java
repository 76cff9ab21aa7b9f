/*
 * Holds a footer state captured at construction and applies it through footerStateChange when run,
 * so the change can be posted.
 */
package com.weltetia.common.babel.view.view;

/**
 * 更改状态
 */
class FooterStateRunnable implements Runnable {
    
    final BabelFooterView footerView;
    final int state;

    FooterStateRunnable(BabelFooterView footerView, int state) {
        this.footerView = footerView;
        this.state = state;
    }

    @Override
    public void run() {
        footerView.footerStateChange(state);
    }
}
