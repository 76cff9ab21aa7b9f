/*
 * When posted, ends the pull-to-refresh animation on the refreshView of the fragment that the
 * listener holds.
 */
package com.weltetia.common.babel.view.activity;

final class BabelModuleRefreshCompleteRunnable implements Runnable{
    final BabelModuleRefreshListener refreshListener;

    BabelModuleRefreshCompleteRunnable(BabelModuleRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        refreshListener.fragment.refreshView.onRefreshComplete();
    }
}
