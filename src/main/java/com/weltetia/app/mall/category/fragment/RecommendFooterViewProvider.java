/*
 * Supplies the recommend list's footer item by inflating the category footer layout with the
 * fragment's activity.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.category.view.ItemViewFactory;

final class RecommendFooterViewProvider implements ItemViewFactory {

    final RecommendAdapterUpdateRunnable parentTask;

    RecommendFooterViewProvider(RecommendAdapterUpdateRunnable recommendAdapterUpdateRunnable) {
        this.parentTask = recommendAdapterUpdateRunnable;
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        // Each call inflates a fresh view without a parent; position and cacheView are not used.
        return LayoutInflater.from(this.parentTask.owner.outer
                .thisActivity).inflate(R.layout.category_footer,
                null);
    }
}
