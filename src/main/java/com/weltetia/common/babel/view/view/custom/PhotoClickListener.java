/*
 * Shared click handler for custom-floor pieces. The second and third constructors both call the
 * first, which stores the view whose context is used, the floor entity whose activity and page ids
 * are reported, and a jump. Subclasses only choose these three values, and onClick runs the jump
 * and then sends the "Babel_DIY" report.
 */
package com.weltetia.common.babel.view.view.custom;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.model.entity.personal.FlexiblePicEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 自定义楼层图片或文本的点击：打开它的跳转，并上报自定义楼层点击
 */
class PhotoClickListener implements View.OnClickListener {
    /**
     * Used only for its context, both when jumping and when reporting.
     */
    final View host;
    final FloorEntity floorEntity;
    final JumpEntity jump;

    PhotoClickListener(View host, FloorEntity floorEntity, JumpEntity jump) {
        this.host = host;
        this.floorEntity = floorEntity;
        this.jump = jump;
    }

    /**
     * The child's jump is read once, here at construction.
     */
    PhotoClickListener(CustomPhotoGroup group, CustomerChildEntity entity) {
        this(group, group.mFloorEntity, entity.jump);
    }

    PhotoClickListener(CustomPhotoView0 view, FlexiblePicEntity entity) {
        this(view, view.mFloorEntity, entity.jump);
    }

    @Override
    public void onClick(View v) {
        // A picture without a jump ignores the click.
        if (jump != null) {
            JumpUtil.execJump(host.getContext(), jump, 6);
            // Runs only after execJump returns, and only when a jump was given.
            JDMtaUtils.onClick(host.getContext(), "Babel_DIY", floorEntity.p_activityId, jump.getSrv(), floorEntity.p_pageId);
        }
    }
}
