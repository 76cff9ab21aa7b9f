/*
 * Opens the jump of the announcement ad at a fixed index in the floor's ads list and, when that
 * jump exists, reports the notice label click with the floor's activity and page ids.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AnnouncementItemClickListener implements View.OnClickListener {
    final BabelAnnouncementView announcementView;
    final FloorEntity floorEntity;
    /**
     * Position in floorEntity.adsList, fixed when the listener is built; the list is read again on
     * every click.
     */
    final int index;

    AnnouncementItemClickListener(BabelAnnouncementView announcementView, FloorEntity floorEntity, int index) {
        this.announcementView = announcementView;
        this.floorEntity = floorEntity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(announcementView.getContext(), floorEntity.adsList.get(index).jump, 6);
        if (null != floorEntity.adsList.get(index).jump) {
            JDMtaUtils.onClick(announcementView.getContext(), "Babel_NoticeLabel", floorEntity.p_activityId, floorEntity.adsList.get(index).jump.getSrv(), floorEntity.p_pageId);
        }
    }
}
