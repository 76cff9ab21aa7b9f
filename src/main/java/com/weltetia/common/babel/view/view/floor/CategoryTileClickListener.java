/*
 * Handles a click on the main category tile: when the category entity has a jump it opens it with
 * the view's context and reports the click through onClickMta.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

class CategoryTileClickListener implements View.OnClickListener {
    final BabelCategoryView categoryView;

    CategoryTileClickListener(BabelCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onClick(View v) {
        if (null != categoryView.categoryEntity.jump) {
            JumpUtil.execJump(categoryView.mContext, categoryView.categoryEntity.jump, 6);
            categoryView.onClickMta("Babel_TileCompaign", categoryView.categoryEntity.jump.getSrv());
        }
    }
}
