/*
 * Runnable that steps through the presenter's saved scroll positions, one entry per run. It
 * restores the cart list to entry locateCount, shows or hides the cut-price toast, and advances
 * locateCount, wrapping it modulo the tip count.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;

import java.util.ArrayList;
import java.util.HashMap;

final class RestoreScrollRunnable
    implements Runnable
{

    RestoreScrollRunnable(JDShoppingCartFragment jdshoppingcartfragment)
    {
        fragment = jdshoppingcartfragment;
    }

    @Override
    public final void run()
    {
        int locateCount = ((ShopCartPresenter)fragment.getPresenter()).locateCount;
        int tipCount = ((ShopCartPresenter)fragment.getPresenter()).getTipCount();
        ArrayList<HashMap<String, Integer>> positions = ((ShopCartPresenter)fragment.getPresenter()).scrollPositions;
        // The body runs only if the entry exists and holds both scrollPos and scrollTop. Otherwise
        // locateCount is not advanced.
        if(locateCount < positions.size() && positions.get(locateCount) != null && positions.get(locateCount).get("scrollPos") != null && positions.get(locateCount).get("scrollTop") != null)
        {
            int scrollPos = ((Integer)positions.get(locateCount).get("scrollPos")).intValue();
            int scrollTop = ((Integer)positions.get(locateCount).get("scrollTop")).intValue();
            // Positions below 3, or exactly 3 with no offset, are not restored, and the target
            // must lie within the list's count. scrollTop is stored positive and applied negated,
            // to both the list and shoppingCartList.
            if(scrollPos > 3 || scrollPos == 3 && scrollTop != 0)
                if(scrollPos < fragment.expandableListView.getCount())
                {
                    fragment.expandableListView.setSelectionFromTop(scrollPos, -scrollTop);
                    fragment.shoppingCartList.setScrollPos(scrollPos);
                    fragment.shoppingCartList.setScrollTop(-scrollTop);
                }
            // The toast stays visible while more tips follow and is hidden on the last one. With
            // tipCount 3, counts 0 and 1 show it and 2 hides it.
            if(locateCount < tipCount - 1)
                fragment.setCutPriceToastVisibility(0);
            else
            if(locateCount == tipCount - 1)
                fragment.setCutPriceToastVisibility(8);
            ShopCartPresenter presenter = (ShopCartPresenter)fragment.getPresenter();
            locateCount++;
            // With tipCount 3, count 2 becomes 3 and wraps to 0, so the next run starts again at
            // the first entry.
            presenter.locateCount = locateCount % tipCount;
        }
    }

    final JDShoppingCartFragment fragment;
}
