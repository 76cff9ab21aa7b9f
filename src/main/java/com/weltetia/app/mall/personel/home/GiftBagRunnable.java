/*
 * When run, asks the fragment to show the gift bag.
 */
package com.weltetia.app.mall.personel.home;

/**
 * 显示礼包
 */
class GiftBagRunnable implements Runnable {

    final JDPersonalFragment fragment;

    GiftBagRunnable(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showGiftBag();
    }
}
