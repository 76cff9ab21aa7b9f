/*
 * Fills the recommend list from the fragment's recommendList, creating the adapter and its
 * callback on the first run, then attaching a footer factory and the adapter to the list view.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.adapter.CategoryAdapter2;

final class RecommendAdapterUpdateRunnable implements Runnable {

    final RecommendL2CategoryFragment.LoadTask owner;

    RecommendAdapterUpdateRunnable(RecommendL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        if (owner.outer.adapter == null) {
            owner.outer.adapter = new CategoryAdapter2(owner.outer.thisActivity);
            owner.outer.adapter.setCallback(new RecommendAdapterCallback(this));
        }
        // Clearing and refilling keeps the same list object, so an adapter that already holds it
        // sees the new contents. This run does not change the visibility of the list or the
        // progress bar.
        owner.outer.dataList.clear();

        owner.outer.dataList.addAll(owner.outer.recommendList);
        owner.outer.adapter.setData(owner.outer.dataList);
        owner.outer.adapter.setItemViewFactory(new RecommendFooterViewProvider(this));

        owner.outer.mListView.setAdapter(owner.outer.adapter);
        owner.outer.adapter.notifyDataSetChanged();
    }
}
