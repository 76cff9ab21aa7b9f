/*
 * Handles a category picture click: it runs the entity's jump through JumpUtil, then, when a jump
 * exists, logs Babel_SwitchSecond with the category's activity id, the jump's srv and the page id.
 */
package com.weltetia.common.babel.view.adapter;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 分类图片的点击监听器
 */
class PicClickListener implements View.OnClickListener {

    final BabelCategoryRightAdapter adapter;

    final PicEntity entity;
    PicClickListener(BabelCategoryRightAdapter adapter, PicEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        JumpUtil.execJump(adapter.context, entity.jump, 6);
        // Any exception from the tracking call is swallowed, so the click still completes.
        try {
            if (entity.jump != null) {
                JDMtaUtils.onClick(adapter.context, "Babel_SwitchSecond",
                        adapter.categoryEntity.p_activityId, entity.jump.getSrv(), adapter.categoryEntity.p_pageId);
            }
        } catch (Exception e) {
        }
    }
}
