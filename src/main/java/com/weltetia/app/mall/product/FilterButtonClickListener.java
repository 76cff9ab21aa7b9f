/*
 * Click listener for the category row, set by FilterInitTask, that passes that task's fragment to
 * access$11000.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class FilterButtonClickListener implements View.OnClickListener {
    final FilterInitTask task;

    FilterButtonClickListener(FilterInitTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        SearchFilterFragment.access$11000(task.fragment);
    }
}
