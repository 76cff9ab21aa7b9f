/*
 * Handles a click on one second-level category picture: opens its jump and reports it through the
 * owning category view's onClickMta; a picture without a jump does nothing.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

class CategorySecondClickListener implements View.OnClickListener {
    final BabelCategoryView.CategoryAdapter categoryItem;
    final PicEntity picEntity;

    CategorySecondClickListener(BabelCategoryView.CategoryAdapter categoryItem, PicEntity picEntity) {
        this.categoryItem = categoryItem;
        this.picEntity = picEntity;
    }

    @Override
    public void onClick(View v) {
        if (null != picEntity.jump) {
            // Context and reporting come from the adapter's owner view.
            JumpUtil.execJump(categoryItem.owner.mContext, picEntity.jump, 6);
            categoryItem.owner.onClickMta("Babel_TileSecond", picEntity.jump.getSrv());
        }
    }
}
