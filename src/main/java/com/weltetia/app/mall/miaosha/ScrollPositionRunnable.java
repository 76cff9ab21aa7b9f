/*
 * Posted work that asks the pager adapter to reset the page at the stored position; it does
 * nothing while the fragment has no adapter.
 */
package com.weltetia.app.mall.miaosha;

final class ScrollPositionRunnable implements Runnable {
    final int position;
    final MiaoShaListFragment fragment;

    ScrollPositionRunnable(MiaoShaListFragment miaoShaListFragment, int i) {
        this.fragment = miaoShaListFragment;
        this.position = i;
    }

    @Override
    public void run() {
        if (this.fragment.pagerAdapter != null) {
            this.fragment.pagerAdapter.resetPage(this.position);
        }
    }
}
