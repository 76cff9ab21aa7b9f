/*
 * Click handler for the single guide cell of BabelGuide4In1View: it jumps to the stored target,
 * then tracks with the floor ids and the jump's srv.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GuideJumpClickListener implements View.OnClickListener {
	final JumpEntity jumpEntity;
	final FloorEntity floorEntity;
	final BabelGuide4In1View guideView;

	GuideJumpClickListener(BabelGuide4In1View guideView, JumpEntity jumpEntity, FloorEntity floorEntity) {
		this.guideView = guideView;
		this.jumpEntity = jumpEntity;
		this.floorEntity = floorEntity;
	}
	@Override
	public void onClick(View from) {
		// Both calls use the guide view's context, not the clicked view's.
		JumpUtil.execJump(guideView.getContext(), jumpEntity, 6);
		JDMtaUtils.onClick(guideView.getContext(), "Babel_Singleshoppingguide", floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
	}
}
