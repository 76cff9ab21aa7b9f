/*
 * On a tap, it reports the click and then opens the title's jump. The event id is passed in, so
 * this one class can serve titles that are reported under different events.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The floor's title reports its click with the caller's event id, then opens the title's jump.
 */
class TitleClickListener implements View.OnClickListener {
    final BabelImageTitleView titleView;
    final JumpEntity jumpEntity;
    final String eventId;
    final FloorEntity floorEntity;

    TitleClickListener(BabelImageTitleView titleView, JumpEntity jumpEntity, String eventId, FloorEntity floorEntity) {
        this.titleView = titleView;
        this.jumpEntity = jumpEntity;
        this.eventId = eventId;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the jump and uses the floor's activity and page ids and the jump's
        // srv value. Neither jumpEntity nor floorEntity is checked here, so both must be non-null
        // when a tap arrives.
        JDMtaUtils.onClick(titleView.getContext(), eventId, floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
        JumpUtil.execJump(titleView.getContext(), jumpEntity, 6);
    }
}
