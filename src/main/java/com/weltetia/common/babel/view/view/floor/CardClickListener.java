package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A video card opens its video's jump and reports the click; a card without a jump does nothing.
 */
class CardClickListener implements View.OnClickListener {
    final BabelVideoView videoView;
    final FloorEntity floorEntity;

    CardClickListener(BabelVideoView videoView, FloorEntity floorEntity) {
        this.videoView = videoView;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        if (floorEntity.videoInfo.jump != null) {
            JumpUtil.execJump(videoView.getContext(), floorEntity.videoInfo.jump, 6);
            JDMtaUtils.onClick(videoView.getContext(), "Babel_Video", floorEntity.p_activityId, floorEntity.videoInfo.srv, floorEntity.p_pageId);
        }
    }
}
