/*
 * Runnable that delivers one loaded page of recommendations to RecommendDataLoader. It drops the
 * result if the loader is destroyed, and reports a page error when the data is missing or the page
 * number is already in loadedMap. Otherwise it stores the list and extra data on the loader and
 * calls loadNextPage. isLoading is cleared on every path.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.recommend.entity.RecommendData;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Map;

/**
 * 一页列表数据准备成功
 *
 */
class RecommendPageLoadTask implements Runnable {
    final RecommendDataLoader loader;
    final RecommendData data;
    final Map paramMap;

    RecommendPageLoadTask(final RecommendDataLoader loader, final RecommendData data, final Map paramMap) {
        this.loader = loader;
        this.data = data;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        if (loader.isDestoryed) {
            loader.isLoading = false;
            return;
        }
        if (data == null || data.getRecommendList() == null) {
            loader.isLoading = false;
            loader.isPaging = true;
            loader.onOnePageErr();
            return;
        }
        ArrayList retList = data.getRecommendList();
        Object pageObject = paramMap.get(loader.pageNoParamKey);
        // Only Integer page values are tracked; any other value is never treated as a duplicate.
        if (pageObject instanceof Integer) {
            int pageNumber = (Integer) pageObject;
            // loadedMap is locked so that a page number is checked and marked in one step. For
            // example, a second result for page 2 finds true and is rejected with isPaging set to
            // false.
            synchronized (loader.loadedMap) {
                // 该页已加载过
                if (loader.loadedMap.get(pageNumber) != null && loader.loadedMap.get(pageNumber) == true) {
                    loader.isLoading = false;
                    loader.isPaging = false;
                    loader.onOnePageErr();
                    return;
                }
                loader.loadedMap.put(pageNumber, true);
            }
        }

        loader.nextItemList = retList;
        loader.recommendOtherData = data.getRecommendOtherData();
        if (Log.D) {
            Log.d("RecommendDataLoader", "show now -->>: " + retList.size());
        }
        loader.loadNextPage(loader.nextItemList, loader.recommendOtherData, false);
        loader.isLoading = false;
    }
}
