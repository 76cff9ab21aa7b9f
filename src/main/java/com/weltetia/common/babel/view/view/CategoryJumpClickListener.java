/*
 * Opens the jump target of one category entity when its view is clicked, using the context held by
 * BabelCategoryLeftRight, and reports the switch with the entity's activity and page ids.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 分类点击跳转监听
 */
class CategoryJumpClickListener implements View.OnClickListener{
    
    final BabelCategoryLeftRight categoryView;
    final CategoryEntity entity;

    CategoryJumpClickListener(BabelCategoryLeftRight categoryView, CategoryEntity entity) {
        this.categoryView = categoryView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The jump runs before the null check, so a null jump is still handed to JumpUtil; only
        // the click report is skipped for it.
        JumpUtil.execJump(categoryView.context, entity.jump, 6);
        if(entity.jump != null){
            JDMtaUtils.onClick(categoryView.context,"Babel_SwitchCompaign", entity.p_activityId, entity.jump.getSrv(), entity.p_pageId);
        }
    }
}
