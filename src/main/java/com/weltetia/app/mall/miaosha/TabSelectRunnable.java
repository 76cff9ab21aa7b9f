/*
 * Posted work that moves the pager to the page mapped from the stored gid, falling back to page 0
 * for an unknown gid and doing nothing when there is no pager.
 */
package com.weltetia.app.mall.miaosha;

final class TabSelectRunnable implements Runnable {
    final int gid;
    final MiaoShaListFragment fragment;

    TabSelectRunnable(MiaoShaListFragment miaoShaListFragment, int i) {
        this.fragment = miaoShaListFragment;
        this.gid = i;
    }

    @Override
    public void run() {
        if (this.fragment.viewPager != null) {
            this.fragment.viewPager.setCurrentItem(this.fragment.gidToIndex.get(this.gid, 0));
        }
    }
}
