/*
 * Resets the pager adapter's page at the stored position when run, and does nothing if the adapter
 * is not built yet.
 */
package com.weltetia.app.mall.miaosha.fragment;

class ScrollToPositionRunnable implements Runnable {
    final MiaoShaListFragment fragment;
    final int position;

    ScrollToPositionRunnable(MiaoShaListFragment listFragment, int i) {
        fragment = listFragment;
        position = i;
    }

    @Override
    public void run() {
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter.resetPage(position);
        }
    }
}
