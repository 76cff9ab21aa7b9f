/*
 * Handles a tap on one picture in a category tile's adapter; it reaches the owning
 * BabelCategoryView through the adapter's view field to navigate and to log under
 * Babel_TileSecond.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

final class TileSecondClickListener implements View.OnClickListener {
    final BabelCategoryView.PicAdapter holder;
    final PicEntity entity;

    TileSecondClickListener(BabelCategoryView.PicAdapter picAdapter, PicEntity picEntity) {
        this.holder = picAdapter;
        this.entity = picEntity;
    }

    @Override
    public void onClick(View arg0) {
        // A picture with no jump ignores the tap.
        if (entity.jump != null) {
            JumpUtil.execJump(holder.view.mContext, entity.jump, 6);
            holder.view.onClick("Babel_TileSecond", entity.jump.getSrv());
        }
    }
}
