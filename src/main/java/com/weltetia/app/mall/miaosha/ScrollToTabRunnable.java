/*
 * Posted by onError once a pager adapter exists. It marks the failed page as a load failure, using
 * page 0 for gid -1 and otherwise the page index mapped from the listener's gid.
 */
package com.weltetia.app.mall.miaosha;

final class ScrollToTabRunnable implements Runnable {
    final MiaoShaListResponseListener listener;

    ScrollToTabRunnable(MiaoShaListResponseListener miaoShaListResponseListener) {
        this.listener = miaoShaListResponseListener;
    }

    @Override
    public void run() {
        if (this.listener.gid == -1) {
            this.listener.fragment.pagerAdapter.showLoadFailure(0);
        } else {
            this.listener.fragment.pagerAdapter.showLoadFailure(this.listener.fragment.gidToIndex.get(this.listener.gid));
        }
    }
}
