/*
 * Asks the promotion figure view to build its cursor for the pager's page count, read when run
 * executes rather than when constructed.
 */
package com.weltetia.common.sample.jshop.ui;

final class PageSizeRunnable
    implements Runnable
{
    final JShopPromotionFigureView figureView;

    PageSizeRunnable(JShopPromotionFigureView jshoppromotionfigureview)
    {
        figureView = jshoppromotionfigureview;
    }

    public final void run()
    {
        int i = figureView.viewPager.size;
        figureView.createCursor(i);
    }
}
