/*
 * Supplies the ordinary list's footer item by inflating the category footer layout from the
 * fragment's activity.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.category.view.ItemViewFactory;

final class FooterViewProvider implements ItemViewFactory {

    final AdapterUpdateRunnable parentTask;

    FooterViewProvider(AdapterUpdateRunnable adapterUpdateRunnable) {
        this.parentTask = adapterUpdateRunnable;
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        // A new view is inflated on every call and cacheView is ignored; with a null root, layout
        // parameters from the XML root are not applied.
        return LayoutInflater.from(this.parentTask.owner.outer
                .thisActivity).inflate(R.layout.category_footer,
                null);
    }
}
