/*
 * Opens the jump of the floor's announcement entity when its more link is clicked, then reports
 * the click with the jump's srv and the floor's activity and page ids.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AnnouncementMoreClickListener implements View.OnClickListener {
    final BabelAnnouncementView announcementView;
    final FloorEntity floorEntity;

    AnnouncementMoreClickListener(BabelAnnouncementView announcementView, FloorEntity floorEntity) {
        this.announcementView = announcementView;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(announcementView.getContext(), floorEntity.announcementEntity.jump, 6);
        // The report needs a jump for its srv, so it is skipped when none is set.
        if (null != this.floorEntity.announcementEntity.jump) {
            JDMtaUtils.onClick(announcementView.getContext(), "Babel_NoticeMore", floorEntity.p_activityId, floorEntity.announcementEntity.jump.getSrv(), floorEntity.p_pageId);
        }
    }
}
