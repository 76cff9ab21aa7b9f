/*
 * Handles a tap on a category tile: with a jump set, it navigates and logs under
 * Babel_TileCompaign with the jump's srv; without one, the tap does nothing.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

final class TileClickListener implements View.OnClickListener {
    final BabelCategoryView view;

    TileClickListener(BabelCategoryView categoryView) {
        this.view = categoryView;
    }

    @Override
    public void onClick(View arg0) {
        if (view.categoryEntity.jump != null) {
            JumpUtil.execJump(view.mContext, view.categoryEntity.jump, 6);
            view.onClick("Babel_TileCompaign", view.categoryEntity.jump.getSrv());
        }
    }
}
