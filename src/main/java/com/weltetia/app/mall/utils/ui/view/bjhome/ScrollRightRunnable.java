/*
 * Runnable that shifts the slide row left by nine tenths of DPIUtil.getWidth(), e.g. a width of
 * 1080 gives a left margin of -972. The params are set again so the shift is laid out.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.widget.LinearLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 幻灯楼层显示右图：图片行左移一张图的宽度
 */
class ScrollRightRunnable implements Runnable {
    final HomeSlideView slideView;

    ScrollRightRunnable(HomeSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slideView.layout.getLayoutParams();
        lp.leftMargin = -DPIUtil.getWidth() * 9 / 10;
        slideView.layout.setLayoutParams(lp);
    }
}
