/*
 * Click handler for a BabelFloorTitleView. It first reports a click event with the floor's
 * activity and page ids and the jump's getSrv value. It then runs the jump from the title view's
 * context.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FloorTitleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        JDMtaUtils.onClick(floorTitleView.getContext(), eventName, floor.p_activityId, jump.getSrv(), floor.p_pageId);
        // 跳转
        com.weltetia.common.jump.JumpUtil.execJump(floorTitleView.getContext(), jump, 6);
    }

    final String eventName;
    final FloorEntity floor;
    final JumpEntity jump;

    BabelFloorTitleView floorTitleView;

    FloorTitleClickListener(BabelFloorTitleView floorTitleView, String eventName, FloorEntity floor, JumpEntity jump) {
        this.floorTitleView = floorTitleView;
        this.eventName = eventName;
        this.floor = floor;
        this.jump = jump;
    }
}
