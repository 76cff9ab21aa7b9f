/*
 * Follows tab changes on the liked-items ViewPager. Each selection stores the position as the
 * activity's tabIndex and logs an analytics event; the scroll callbacks are left empty.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v4.view.ViewPager;

final class LikePageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final WorthbuyLikeActivity activity;

    LikePageChangeListener(WorthbuyLikeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        
    }

    @Override
    public final void onPageSelected(int position)
    {
        activity.tabIndex = position;
        // Appending an empty string turns the position into the event label, so selecting the
        // third tab logs "2".
        String s = (new StringBuilder()).append(position).append("").toString();
        activity.onClickEventWithPageId("WorthBuyMyLove_TabChange", s, WorthbuyLikeActivity.class.getSimpleName(), "WorthBuy_MyLove");
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
