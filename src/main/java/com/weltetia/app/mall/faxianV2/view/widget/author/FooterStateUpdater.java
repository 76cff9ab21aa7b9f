/*
 * A Runnable that applies one fixed footer state when run, so a caller can post the change to the
 * footer's thread.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

/**
 * 在主线程上显示底部状态
 */
final class FooterStateUpdater implements Runnable {
    private final AuthorFooterView footerView;
    private final FooterState state;

    FooterStateUpdater(AuthorFooterView footerView, FooterState state) {
        this.footerView = footerView;
        this.state = state;
    }

    @Override
    public void run() {
        footerView.applyState(state);
    }
}
