/*
 * Adapter callback for the ordinary category list: a cache clear does nothing here, each filled
 * row opens its category through the outer fragment's click listener, and the adapter's container
 * becomes the fragment's footer view.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.category.adapter.CategoryCallback;
import com.weltetia.common.entity.Catelogy;

final class AdapterCallback implements CategoryCallback {

    final AdapterUpdateRunnable parentTask;

    AdapterCallback(AdapterUpdateRunnable adapterUpdateRunnable) {
        this.parentTask = adapterUpdateRunnable;
    }

    @Override
    public void clearCache() {
        // do nothing
    }

    @Override
    public void fillCategory(LinearLayout view, Catelogy catelogy) {
        // A new listener is made per row, so each row keeps its own category.
        view.setOnClickListener(this.parentTask.owner.outer.new CategoryClickListener(catelogy));
    }

    @Override
    public void onContainerReady(View container) {
        parentTask.owner.outer.footerView = container;
    }
}
