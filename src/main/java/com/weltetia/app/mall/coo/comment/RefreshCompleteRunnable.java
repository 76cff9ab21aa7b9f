/*
 * Runnable that WareCommentLoader posts through its activity to call the listener's
 * onRefreshComplete when a non-refresh fetch arrives mid-query.
 */
package com.weltetia.app.mall.coo.comment;

final class RefreshCompleteRunnable implements Runnable {
    final WareCommentLoader loader;

    RefreshCompleteRunnable(WareCommentLoader wareCommentLoader) {
        this.loader = wareCommentLoader;
    }

    @Override
    public final void run() {
        this.loader.listener.onRefreshComplete();
    }
}
