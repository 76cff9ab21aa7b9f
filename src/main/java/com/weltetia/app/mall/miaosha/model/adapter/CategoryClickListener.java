/*
 * Handles clicks on a category row's name label by passing its bound category to the adapter's
 * listener field, which is read at click time rather than at construction.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.common.entity.MiaoshaCategoryEntity;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final MiaoshaCategoryEntity category;

    CategoryClickListener(CategoryAdapter adapter, MiaoshaCategoryEntity category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCategorySelected(category);
    }
}
