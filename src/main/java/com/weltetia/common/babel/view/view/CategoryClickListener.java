/*
 * Handles a tap on a category entry: it runs the entity's jump in the left-right view's context,
 * then logs the click with the entity's activity, page and jump srv.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryClickListener implements View.OnClickListener {
    final BabelCategoryLeftRight right;
    final CategoryEntity entity;

    CategoryClickListener(BabelCategoryLeftRight impl, CategoryEntity entity) {
        this.right = impl;
        this.entity = entity;
    }

    @Override
    public void onClick(View arg0) {
        JumpUtil.execJump(right.context, entity.jump, 6);
        // Only the logging is guarded, because it reads jump.getSrv().
        if (entity.jump != null) {
            JDMtaUtils.onClick(right.context, "Babel_SwitchCompaign", entity.p_activityId, entity.jump.getSrv(), entity.p_pageId);
        }
    }
}
