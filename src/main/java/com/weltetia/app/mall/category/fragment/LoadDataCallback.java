/*
 * Defers a loadData call on the recommend fragment, capturing the four flags at construction so
 * that execute later replays the same request.
 */
package com.weltetia.app.mall.category.fragment;

final class LoadDataCallback implements L2CategoryFragment.LoadCallback {

    final RecommendL2CategoryFragment fragment;
    final boolean refreshFlag;
    final boolean cacheFlag;
    final boolean slideFlag;
    final boolean tabFlag;

    /**
     * The flags reach loadData in this order: refresh, cache, slide, tab.
     */
    LoadDataCallback(RecommendL2CategoryFragment fragment, boolean refreshFlag, boolean cacheFlag, boolean slideFlag, boolean tabFlag) {
        this.fragment = fragment;
        this.refreshFlag = refreshFlag;
        this.cacheFlag = cacheFlag;
        this.slideFlag = slideFlag;
        this.tabFlag = tabFlag;
    }

    @Override
    public void execute() {
        this.fragment.loadData(this.refreshFlag, this.cacheFlag, this.slideFlag, this.tabFlag);
    }
}
