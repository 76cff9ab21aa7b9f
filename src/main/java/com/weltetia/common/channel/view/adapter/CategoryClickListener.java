/*
 * Forwards a category button click to the adapter's listener, looking up the subcategory by the
 * stored position in the adapter's current list at click time.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.common.channel.model.entity.CategoryEntity;

/**
 * Forwards a category button click to the adapter's listener.
 */
class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.categoryClickListener != null) {
            // If the list was replaced after binding, this returns the new list's item at the same
            // index, or throws when the index no longer exists.
            adapter.categoryClickListener.onClick(v, adapter.categories.get(position), adapter.selectedCategory,
                    position);
        }

    }
}
