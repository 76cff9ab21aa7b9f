package com.weltetia.common.listui.view;

/**
 * Hides the tip bar once its time is up.
 */
class HideTipTask implements Runnable {
    final HeadTipView owner;

    HideTipTask(HeadTipView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideHeadViewTip();
    }
}
