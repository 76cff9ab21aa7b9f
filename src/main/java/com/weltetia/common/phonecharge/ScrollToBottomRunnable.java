/*
 * Scrolls the page smoothly so that its top lands at the banner's bottom edge.
 */
package com.weltetia.common.phonecharge;

/** 滚动到 bannerView 下方 */
final class ScrollToBottomRunnable
    implements Runnable
{
    final PhoneChargeActivity activity;
    
    ScrollToBottomRunnable(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    public final void run()
    {
        // The banner height is read when this runs, so it must be posted after layout or the
        // height may still be 0.
        int i = activity.bannerView.getHeight();
        activity.scrollView.smoothScrollTo(0, i);
    }
}
