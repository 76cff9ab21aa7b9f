/*
 * Wraps the layout's performRefreshComplete in a Runnable so finishing a refresh can be scheduled
 * rather than called directly.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

class PerformRefreshCompleteRunnable implements Runnable {

    final JDReactPullToRefreshBasicFrameLayout outer;

    PerformRefreshCompleteRunnable(JDReactPullToRefreshBasicFrameLayout outer) {
        this.outer=outer;
    }

    @Override
    public void run() {
        outer.performRefreshComplete();
    }
}
