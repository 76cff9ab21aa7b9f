/*
 * Runnable that sets the slide row's left margin to 0 and reapplies the params; calling
 * setLayoutParams is what makes the changed margin take effect in layout.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.widget.LinearLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 幻灯楼层显示左图：图片行回到起点
 */
class ScrollLeftRunnable implements Runnable {
    final HomeSlideView slideView;

    ScrollLeftRunnable(HomeSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slideView.layout.getLayoutParams();
        lp.leftMargin = 0;
        slideView.layout.setLayoutParams(lp);
    }
}
