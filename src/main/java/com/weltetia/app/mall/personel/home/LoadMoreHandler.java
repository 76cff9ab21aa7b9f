/*
 * Load-more listener for the pull-to-refresh list: each request for more items asks the fragment's
 * recommend manager to load further recommendation data.
 */
package com.weltetia.app.mall.personel.home;

import com.handmark.pulltorefresh.library.LoadMoreListener;

/**
 * 加载更多监听
 */
class LoadMoreHandler implements LoadMoreListener {

    final JDPersonalFragment fragment;

    LoadMoreHandler(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.recommendManager.loadRecommendData();
    }
}
