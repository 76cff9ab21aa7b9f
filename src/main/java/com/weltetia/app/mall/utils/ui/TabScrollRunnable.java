/*
 * Smoothly scrolls the tab strip so the anchor tab sits in the centre, then clears the indicator's
 * pending scroll runnable.
 */
package com.weltetia.app.mall.utils.ui;

import android.view.View;

final class TabScrollRunnable implements Runnable
{
    final TabPageIndicator indicator;
    final View anchorView;

    TabScrollRunnable(TabPageIndicator indicator, View anchorView)
    {
        this.indicator = indicator;
        this.anchorView = anchorView;
    }
    
    @Override
    public final void run()
    {
        // Left 400, tab width 100 and strip width 300 give 400 - 100 = 300.
        final int newScrollX = anchorView.getLeft() - (indicator.getWidth() - anchorView.getWidth()) / 2;
        indicator.smoothScrollTo(newScrollX, 0);
        indicator.scrollRunnable = null;
    }
}
