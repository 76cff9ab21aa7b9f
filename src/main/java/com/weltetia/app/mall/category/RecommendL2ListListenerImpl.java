/*
 * Callback for the recommend level-two list: when flag is true it hides search and shows loading,
 * then re-enables the left list on the UI thread and adopts the new image URL list as imageUrls.
 */
package com.weltetia.app.mall.category;

import com.weltetia.app.mall.category.fragment.RecommendL2CategoryFragment;

import java.util.List;

final class RecommendL2ListListenerImpl
        implements RecommendL2CategoryFragment.OnRecommendListListener {

    final JDNewCategoryFragment fragment;
    RecommendL2ListListenerImpl(JDNewCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public final void onListLoaded(boolean flag, List<String> list) {
        if(flag){
            fragment.hideSearchAndShowLoading();
        }
        fragment.thisActivity.runOnUiThread(new EnableLeftListRunnable(this));

        fragment.imageUrls.clear();
        fragment.imageUrls = list;
    }

}
