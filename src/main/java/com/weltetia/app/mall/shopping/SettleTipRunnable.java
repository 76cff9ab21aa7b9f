/*
 * Shows or hides the tip bar above the settle bar; the tip text and bottom offset are captured
 * when the runnable is built.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.view.ViewGroup;

/**
 * 结算栏上方的提示条：有提示时贴着结算栏显示，否则隐藏。
 */
final class SettleTipRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final boolean haveTip;
    final String tip;
    final float bottomHeight;

    SettleTipRunnable(JDShoppingCartFragment fragment, boolean haveTip, String tip, float bottomHeight) {
        this.fragment = fragment;
        this.haveTip = haveTip;
        this.tip = tip;
        this.bottomHeight = bottomHeight;
    }

    @Override
    public void run() {
        // bottomHeight is cast to int, so 48.7 becomes a bottom margin of 48, which keeps the tip
        // resting on the settle bar.
        if (haveTip) {
            ((ViewGroup.MarginLayoutParams) fragment.extraMsgText.getLayoutParams()).bottomMargin = (int) bottomHeight;
            fragment.extraMsgText.setText(tip);
            fragment.extraMsgText.setVisibility(View.VISIBLE);
        } else {
            // Without a tip, the old text and margin are kept and only hidden.
            fragment.extraMsgText.setVisibility(View.GONE);
        }
    }
}
