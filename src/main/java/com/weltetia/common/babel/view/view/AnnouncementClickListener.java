/*
 * Click handler for an announcement floor: it runs the jump stored on the floor's announcement
 * entity, then, when that jump is present, logs a Babel_NoticeMore click carrying the floor's
 * activity id, the jump's srv value and the page id.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AnnouncementClickListener implements View.OnClickListener {
    final BabelAnnouncementView announcementView;
    final FloorEntity floorEntity;

    AnnouncementClickListener(BabelAnnouncementView _instance, FloorEntity floorEntity) {
        this.announcementView = _instance;
        this.floorEntity = floorEntity;
    }

    @Override
    public final void onClick(View v) {
        JumpUtil.execJump(announcementView.getContext(), floorEntity.announcementEntity.jump, 6);
        // Only the logging is guarded, because it reads getSrv() from the jump and would fail on a
        // null jump.
        if (floorEntity.announcementEntity.jump != null) {
            JDMtaUtils.onClick(announcementView.getContext(), "Babel_NoticeMore", floorEntity.p_activityId, floorEntity.announcementEntity.jump.getSrv(), floorEntity.p_pageId);
        }
    }

}
