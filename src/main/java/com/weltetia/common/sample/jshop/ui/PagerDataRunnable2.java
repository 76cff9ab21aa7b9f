/*
 * Loads a list into the promotion pager. It caps the counted items at twelve, sets the pager's
 * page count at three items per page, refreshes the adapter with the list and then runs the
 * pager's callback if one is set.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class PagerDataRunnable2
    implements Runnable
{
    final JShopPromotionFigureViewPager pager;
    final ArrayList list;

    PagerDataRunnable2(JShopPromotionFigureViewPager jshoppromotionfigureviewpager, ArrayList arraylist)
    {
        pager = jshoppromotionfigureviewpager;
        list = arraylist;
    }

    public final void run()
    {
        if(Log.D)
            Log.d("TAG", " -->> post run: begin");
        if(list != null && list.size() > 0)
        {
            // With 7 items, max stays 7, j is 2 and k is 1, so size is 3. With 20 items, max caps
            // at 12 and size is 4.
            int max = 12;
            int i = list.size();
            if(i <= max)
                max = i;
            // three items per page, rounded up
            int j = max / 3;
            int k;
            if(max % 3 == 0)
                k = 0;
            else
                k = 1;
            int i1 = j + k;
            pager.size = i1;
            pager.refreshAdapter(list);
        }
        // The callback runs even for a null or empty list, and in that case size and the adapter
        // are left unchanged.
        if(pager.callback != null)
            pager.callback.run();
    }
}
