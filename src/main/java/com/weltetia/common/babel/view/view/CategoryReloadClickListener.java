/*
 * Handles the retry button: it clears the right pane and requests data again for the category at
 * the current left index, which must hold a CategoryEntity.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.CategoryEntity;

final class CategoryReloadClickListener implements View.OnClickListener {
    final BabelCategoryLeftRight right;

    CategoryReloadClickListener(BabelCategoryLeftRight impl) {
        this.right = impl;
    }

    @Override
    public void onClick(View v) {
        right.rightLayout.removeAllViews();
        right.getRightData((CategoryEntity) right.entities.get(right.currentItem));
    }
}
