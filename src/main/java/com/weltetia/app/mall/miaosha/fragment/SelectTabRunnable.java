/*
 * Runnable that moves the pager to the page mapped to a gid, with 0 as the default index, and does
 * nothing without a pager.
 */
package com.weltetia.app.mall.miaosha.fragment;

class SelectTabRunnable implements Runnable {
    final MiaoShaListFragment fragment;
    final int gid;

    SelectTabRunnable(MiaoShaListFragment fragment, int gid) {
        this.fragment = fragment;
        this.gid = gid;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(fragment.indexByGid.get(gid, 0));
        }
    }
}
