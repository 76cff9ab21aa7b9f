/*
 * Adds the loading footer to the search list when requestProducts is called with addFoot true. It
 * is skipped when the ListView is null or already has any footer, so the footer is never added
 * twice.
 */
package com.weltetia.common.sample.jshop.util;

import com.weltetia.corelib.utils.Log;

final class ShowLoadingFooterTask implements Runnable
{
    final ProductSearchList owner;

    ShowLoadingFooterTask(ProductSearchList productsearchlist)
    {
        owner = productsearchlist;
    }

    public final void run()
    {
        Log.d("JshopSearchProductUtils", "onerror remove loading view");
        if (owner.mListView != null && owner.mListView.getFooterViewsCount() <= 0)
        {
            owner.mListView.addFooterView(owner.loadingLayout);
        }
    }
}
