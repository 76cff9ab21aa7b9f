/*
 * Click handler for a floor title that records the tracking event and then performs the configured
 * jump, using the title view's context for both.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Description:楼层标题监听
 */
class FloorTitleClickListener implements View.OnClickListener {
	final BabelFloorTitleView titleView;
	final String eventId;
	final FloorEntity floorEntity;
	final JumpEntity jumpEntity;

	FloorTitleClickListener(BabelFloorTitleView titleView, String eventId, FloorEntity floorEntity, JumpEntity jumpEntity) {
		this.titleView = titleView;
		this.eventId = eventId;
		this.floorEntity = floorEntity;
		this.jumpEntity = jumpEntity;
	}
	@Override
	public void onClick(View view) {
		// Tracking comes first; the event id is the one the caller supplied, sent with the jump's
		// srv.
		JDMtaUtils.onClick(titleView.getContext(), eventId, floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
		JumpUtil.execJump(titleView.getContext(), jumpEntity ,6);
	}
}
