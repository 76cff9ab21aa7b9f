/*
 * Drives auto-play for a promotion figure pager. Each message carries the page it was sent from in
 * what and a token in obj. The pager moves one page forward and wraps to page 0 after the last
 * page, so with size 4 and what 3 it shows page 0.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler
{
    final JShopPromotionFigureView figureView;

    AutoPlayHandler(JShopPromotionFigureView jshoppromotionfigureview)
    {
        figureView = jshoppromotionfigureview;
    }

    public final void handleMessage(Message message)
    {
        // Nothing happens with no pager or with a single child page.
        if(figureView.viewPager != null && figureView.viewPager.getChildCount() > 1)
        {
            long l;
            try
            {
                // If obj is missing or is not a Long, the cast throws and the message is dropped.
                l = ((Long)message.obj).longValue();
            }
            catch(Exception exception)
            {
                return;
            }
            // Only a message whose token equals the view's current token moves the page; any other
            // is ignored.
            if(figureView.token - l == 0L)
                if(message.what < figureView.viewPager.size - 1)
                {
                    JShopPromotionFigureViewPager pager = figureView.viewPager;
                    int i = 1 + message.what;
                    pager.setCurrentItem(i);
                } else
                {
                    figureView.viewPager.setCurrentItem(0);
                }
        }
    }
}
