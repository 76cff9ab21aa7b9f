/*
 * Handles a tap on one announcement entry: it opens the jump target of the ad at the captured
 * index in the floor's adsList. It then reports a Babel_NoticeLabel click with the floor's
 * activity and page ids.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AnnouncementItemClickListener implements View.OnClickListener {
    final BabelAnnouncementView announcementView;
    final FloorEntity floorEntity;
    final int index;

    AnnouncementItemClickListener(BabelAnnouncementView view, FloorEntity floorEntity, int index) {
        this.announcementView = view;
        this.floorEntity = floorEntity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // execJump is called before the null check and gets the target either way; only the report
        // is guarded, since it calls getSrv() on the target.
        JumpUtil.execJump(this.announcementView.getContext(), this.floorEntity.adsList.get(this.index).jump, 6);
        if (this.floorEntity.adsList.get(this.index).jump != null) {
            JDMtaUtils.onClick(this.announcementView.getContext(), "Babel_NoticeLabel", this.floorEntity.activityId, this.floorEntity.adsList.get(this.index).jump.getSrv(), this.floorEntity.pageId);
        }

    }
}
