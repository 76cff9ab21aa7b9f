/*
 * Runnable that CategoryRequestListener posts once categories are parsed: it sets the category
 * title, binds the prepared adapter to the category list, and installs a CategoryItemClickListener
 * that reaches the activity back through this object.
 */
package com.weltetia.app.mall.search;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.MySimpleAdapter;

final class CategoryAdapterUpdater implements Runnable {
    final CategoryRequestListener outer;
    final MySimpleAdapter categroyAdapter;
    CategoryAdapterUpdater(CategoryRequestListener outer, MySimpleAdapter categroyAdapter) {
        this.outer = outer;
        this.categroyAdapter = categroyAdapter;
    }

    @Override
    public void run() {
        outer.activity.categoryTitleView.setText(R.string.camera_tag);
        outer.activity.categoryListView.setAdapter(categroyAdapter);
        outer.activity.categoryListView
                .setOnItemClickListener(new CategoryItemClickListener(this));
    }
}
