/*
 * Tracks page changes in the album ViewPager. Each selection logs an analytics event, stores the
 * new position as the activity's currentIndex and hides the like text on the final page. Scroll
 * callbacks only write debug logs.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class AlbumPageChangeListener implements ViewPager.OnPageChangeListener
{
    final WorthbuyAlbumActivity activity;

    AlbumPageChangeListener(WorthbuyAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        Log.d(activity.TAG, "-----onPageScrolled--------");
    }

    @Override
    public final void onPageSelected(int position)
    {
        Log.d(activity.TAG, "-----onPageSelected--------pos: " + position);
        // The label is id_page_srv, with a one-based page number read before currentIndex is
        // updated, so it names the page being left: moving from index 0 to 1 logs page 1.
        activity.onClickEventWithPageId("WorthBuyAlbumDetail_Open", new StringBuilder().append(activity.id).append("_").append(activity.currentIndex + 1).append("_").append(activity.srv).toString(), "","WorthBuy_AlbumDetail");
        activity.currentIndex = position;
        // With pageCount 5, selecting index 4 hides the like text, and any other index shows it
        // again.
        if (activity.currentIndex == activity.pageCount - 1) {
            activity.likeText.setVisibility(View.GONE);
            return;
        } else {
            activity.likeText.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        Log.d(activity.TAG, "-----onPageScrollStateChanged--------");
    }

}
