/*
 * Carries a state value to ChannelFooterView.footerStateChange, so that the change can be queued
 * as a Runnable.
 */
package com.weltetia.app.mall.utils.ui.view;

class FooterStateRunnable implements Runnable {
    final int state;
    final ChannelFooterView footerView;
    FooterStateRunnable(final ChannelFooterView footerView, final int state) {
        this.footerView = footerView;
        this.state = state;
    }

    @Override
    public void run() {
        footerView.footerStateChange(state);
    }
}
