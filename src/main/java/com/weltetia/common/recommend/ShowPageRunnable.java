/*
 * Delivers one fetched page of items to the loader and keeps its loading flags in step. run clears
 * isLoading on every return path. A destroyed loader drops the page. A null list counts as a page
 * error. A page number already marked in loadedMap is rejected as a duplicate. Otherwise the list
 * becomes nextItemList and goes to loadNextPage.
 */
package com.weltetia.common.recommend;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Map;

final class ShowPageRunnable implements Runnable {
    final RecommendDataLoader loader;
    final ArrayList itemList;
    final Map responseParams;

    ShowPageRunnable(RecommendDataLoader recommendDataLoader, ArrayList itemList, Map responseParams) {
        loader = recommendDataLoader;
        this.itemList = itemList;
        this.responseParams = responseParams;
    }

    @Override
    public final void run() {
        if (loader.isDestoryed) {
            loader.isLoading = false;
            return;
        }

        if (itemList == null) {
            loader.isLoading = false;
            loader.isPaging = true;
            loader.onOnePageErr();
            return;
        }

        // The duplicate check runs only when the value under pageNoParamKey is an Integer; a
        // missing or other-typed page number skips it.
        Object pageNo = responseParams.get(loader.pageNoParamKey);
        if (pageNo instanceof Integer) {
            Integer pageNoInteger = (Integer) pageNo;
            // Check and mark happen under one lock, so two of these tasks for the same page cannot
            // both pass.
            synchronized (loader.loadedMap) {
                Boolean loaded = null;
                if ((loaded = loader.loadedMap.get(pageNoInteger)) != null && loaded.booleanValue()) {
                    loader.isLoading = false;
                    loader.isPaging = false;
                    loader.onOnePageErr();
                    // 重复
                    return;
                }
                loader.loadedMap.put(pageNoInteger, true);
            }
        }
        loader.nextItemList = itemList;
        if(Log.D)
            Log.d("RecommendDataLoader", "show now -->>: " + itemList.size());
        loader.loadNextPage(itemList, false);
        // isLoading is cleared only after loadNextPage returns.
        loader.isLoading = false;
    }
}
