/*
 * Defers MiaoShaBrandFragment.initData to whatever later runs this Runnable, holding the fragment
 * until then.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandInitRunnable implements Runnable {
    final MiaoShaBrandFragment fragment;

    BrandInitRunnable(MiaoShaBrandFragment miaoShaBrandFragment) {
        fragment = miaoShaBrandFragment;
    }

    @Override
    public void run() {
        fragment.initData();
    }
}
