/*
 * Adapter callback for the recommend list: a cache clear makes the fragment request its data
 * again, each filled row opens its category on click, and the adapter's container is stored as the
 * fragment's footer view.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.category.adapter.CategoryCallback;
import com.weltetia.common.entity.Catelogy;

final class RecommendAdapterCallback implements CategoryCallback {

    final RecommendAdapterUpdateRunnable parentTask;

    RecommendAdapterCallback(RecommendAdapterUpdateRunnable recommendAdapterUpdateRunnable) {
        this.parentTask = recommendAdapterUpdateRunnable;
    }

    @Override
    public void clearCache() {
        // Only the first flag is true; the other three are false.
        this.parentTask.owner.outer.requestData(true, false, false, false);
    }

    @Override
    public void fillCategory(LinearLayout view, Catelogy catelogy) {
        view.setOnClickListener(this.parentTask.owner.outer.new CategoryClickListener(catelogy));
    }

    @Override
    public void onContainerReady(View container) {
        // This stored view is what the enable and disable tab runnables toggle.
        parentTask.owner.outer.footerView = container;
    }
}
