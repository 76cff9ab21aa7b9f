/*
 * Relays a cache-keys refresh from the category host to the recommend fragment's refreshList.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class RefreshCallback implements JDNewCategoryFragment.CacheKeysListener {

    final RecommendL2CategoryFragment fragment;

    RefreshCallback(RecommendL2CategoryFragment recommendL2CategoryFragment) {
        this.fragment = recommendL2CategoryFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshList();
    }
}
