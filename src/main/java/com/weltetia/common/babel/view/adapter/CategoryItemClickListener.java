/*
 * Handles a tap on a category picture by opening the entity's jump target and then reporting a
 * click with the adapter's activity id, page id and the jump's srv value.
 */
package com.weltetia.common.babel.view.adapter;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryItemClickListener implements View.OnClickListener {
    final BabelCategoryRightAdapter adapter;
    final PicEntity entity;

    CategoryItemClickListener(BabelCategoryRightAdapter adapter, PicEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        JumpUtil.execJump(this.adapter.context, this.entity.jump, 6);
        // The jump has already run, so any exception in reporting, such as a missing
        // categoryEntity, is swallowed without undoing navigation.
        try {
            if (this.entity.jump != null) {
                JDMtaUtils.onClick(this.adapter.context, "Babel_SwitchSecond", this.adapter.categoryEntity.p_activityId, this.entity.jump.getSrv(), this.adapter.categoryEntity.p_pageId);
            }
        } catch (Exception e) {

        }
    }
}
