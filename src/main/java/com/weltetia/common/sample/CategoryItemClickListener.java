/*
 * A tap on a category row keeps the old index in lastSelection, takes the row's index and cid as
 * the new choice, unmarks the "all" row and redraws the rows.
 */
package com.weltetia.common.sample;

import android.view.View;
import android.widget.AdapterView;

/**
 * A category row becomes the chosen category; the "all" row is unmarked.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final JshopClassifyFragment fragment;

    CategoryItemClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.lastSelection = fragment.selection;
        fragment.selection = position;
        fragment.categoryId = fragment.adapter.getItem(position).optInt("cid");
        CategoryAdapter.mark(fragment, fragment.defaultCheck, fragment.allText, false);
        // Needed because getView colors by categoryId; without it the previously chosen row stays
        // yellow.
        fragment.adapter.notifyDataSetChanged();
    }
}
