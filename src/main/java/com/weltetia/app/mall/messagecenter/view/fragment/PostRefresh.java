/*
 * Second step of a deferred refresh, which runs loadMessages on the fragment held by the
 * DelayedRefresh that posted it.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

class PostRefresh implements Runnable {
    final DelayedRefresh delayedRefresh;

    PostRefresh(DelayedRefresh delayedRefresh) {
        this.delayedRefresh = delayedRefresh;
    }

    @Override
    public void run() {
        delayedRefresh.fragment.loadMessages();
    }
}
