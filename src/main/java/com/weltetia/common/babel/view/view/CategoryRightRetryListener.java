/*
 * Retries loading the right pane for the currently selected left category by clearing what the
 * pane shows, such as the error tip, and requesting that category's data again.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.CategoryEntity;

/**
 * 右侧重试监听
 */
class CategoryRightRetryListener implements View.OnClickListener {
    
    final BabelCategoryLeftRight categoryView;

    CategoryRightRetryListener(BabelCategoryLeftRight categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onClick(View v) {
        categoryView.rightLayout.removeAllViews();
        // currentItem is used as an index into entities, so it must lie within the list's bounds.
        categoryView.getRightData((CategoryEntity) categoryView.entities.get(categoryView.currentItem));
    }
}
