/*
 * Advances the figure pager one page per message and wraps from the last page to 0. msg.what
 * carries the current page and msg.obj a Long token. A message whose token differs from
 * figureView.token is dropped as stale.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播图定时切换处理器.
 * <br>
 */
final class FigureViewHandler extends Handler {

    final JShopNewShopFigureView figureView;

    FigureViewHandler(JShopNewShopFigureView figureView) {
        this.figureView = figureView;
    }
    

    @Override
    public final void handleMessage(Message msg) {
        if (figureView.pager == null || figureView.pager.getChildCount() <= 1) {
            return;
        }

        long generation;
        try {
            // A null or non-Long obj throws on the cast or the unboxing, and the message is then
            // ignored.
            generation = (Long) msg.obj;
        } catch (Exception e) {
            return;
        }

        if (figureView.token - generation != 0)
            return;

        // Example with size 3: what 1 moves to page 2, and what 2 wraps to page 0.
        if (msg.what < figureView.pager.size- 1) {
            figureView.pager.setCurrentItem(msg.what + 1);
        } else {
            figureView.pager.setCurrentItem(0);
        }
    }

}
