/*
 * Runnable that shows the scratch card on the fragment held by the parent SignButtonClickListener.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * 抽奖方式的签到按钮：先换上刮刮卡，刮开后再签到。
 */
class SignClickPostRunnable implements Runnable {
    final SignButtonClickListener parent;

    SignClickPostRunnable(SignButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.showScratchCard();
    }
}
