/*
 * Opens a guide video card's jump on tap, then reports the click under Babel_Infoshoppingguide
 * with the floor's activity and page ids.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A guide video's card opens its jump and reports the shopping guide's click (its exposure is
 * Babel_InfoshoppingguideExpo).
 */
class VideoClickListener implements View.OnClickListener {
    final BabelGuideVideoView videoView;
    final BabelJumpEntity jumpEntity;
    final FloorEntity floorEntity;

    VideoClickListener(BabelGuideVideoView videoView, BabelJumpEntity jumpEntity, FloorEntity floorEntity) {
        this.videoView = videoView;
        this.jumpEntity = jumpEntity;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        // The jump starts before tracking, which is the reverse of the title listener's order.
        // Neither entity is checked here, so both must be non-null when a tap arrives.
        JumpUtil.execJump(videoView.getContext(), jumpEntity, 6);
        JDMtaUtils.onClick(videoView.getContext(), "Babel_Infoshoppingguide", floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
    }
}
