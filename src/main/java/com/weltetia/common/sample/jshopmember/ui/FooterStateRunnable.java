/*
 * Posted by the member page callback after a later page fails to load, to set the list footer's
 * state to 4.
 */
package com.weltetia.common.sample.jshopmember.ui;

/**
 * 会员列表页面的footer块
 */
class FooterStateRunnable implements Runnable {
    final MemberPageRequestCallback owner;

    FooterStateRunnable(MemberPageRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.setFooterState(4);
    }
}
