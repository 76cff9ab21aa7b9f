/*
 * Swaps between the tabs inside the page and a floating copy when the scroll view passes the
 * banner.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

final class ScrollVisibilityListener
    implements com.handmark.pulltorefresh.library.PullScrollView.OnMyScrollListener
{
    final PhoneChargeActivity activity;
    
    ScrollVisibilityListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }

    /** 当布局滚动时，若滚到轮播图下方，就顶部浮动出 Tab */
    public final void onScroll(int x,int i, int y, int j)
    {
        // The threshold is the banner height, or 0 when the banner is GONE, e.g. a 300-pixel
        // banner switches to the floating tabs at 301.
        int k = activity.bannerView.getHeight();
        int l;
        if(activity.bannerView.getVisibility() == View.GONE)
        {
            l = 0;
        } else
        {
            l = k;
        }
        if(i > l)
        {
        	// INVISIBLE instead of GONE keeps the original tabs' space, so the content below does
        	// not jump.
        	activity.tabsLayout.setVisibility(View.INVISIBLE);
        	activity.tabsLayout1.setVisibility(View.VISIBLE);
        	activity.line1.setVisibility(View.VISIBLE);
        } else
        {
        	activity.tabsLayout.setVisibility(View.VISIBLE);
        	activity.tabsLayout1.setVisibility(View.GONE);
        	activity.line1.setVisibility(View.GONE);
        }
    }
}
