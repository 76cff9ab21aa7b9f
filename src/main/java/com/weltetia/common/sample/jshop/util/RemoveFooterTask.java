/*
 * Removes the loading footer from the search list after a failed request;
 * SearchHttpListener.onError posts it through the activity. The footer count check skips removal
 * when the list has no footer.
 */
package com.weltetia.common.sample.jshop.util;

import com.weltetia.corelib.utils.Log;

final class RemoveFooterTask implements Runnable
{
    final SearchHttpListener parent;

    RemoveFooterTask(SearchHttpListener searchhttplistener)
    {
        parent = searchhttplistener;
    }

    public final void run()
    {
        Log.d(
                "JshopSearchProductUtils",
                (new StringBuilder("onerror remove loading view count = ")).append(parent.owner.mListView.getFooterViewsCount())
                        .toString());
        if (parent.owner.mListView.getFooterViewsCount() > 0)
        {
            parent.owner.mListView.removeFooterView(parent.owner.loadingLayout);
        }
    }
}
