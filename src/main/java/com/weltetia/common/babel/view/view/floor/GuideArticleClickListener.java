/*
 * Click handler for a guide article that jumps to its target and records an event whose id depends
 * on the article's position.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GuideArticleClickListener implements View.OnClickListener {
	final JumpEntity jumpEntity;
	/**
	 * Only compared with 0 to choose the event id.
	 */
	final int position;
	final FloorEntity floorEntity;
	final View articleView;

	GuideArticleClickListener(View articleView, JumpEntity jumpEntity, int position, FloorEntity floorEntity) {
		this.articleView = articleView;
		this.jumpEntity = jumpEntity;
		this.position = position;
		this.floorEntity = floorEntity;
	}
	@Override
	public void onClick(View view) {
		JumpUtil.execJump(articleView.getContext(), jumpEntity, 6);
		// Position 0 logs Babel_Infoshoppingguide; any other, such as 2, logs
		// Babel_InfoGuideEntrance. The jump runs before tracking.
		JDMtaUtils.onClick(articleView.getContext(), position == 0 ? "Babel_Infoshoppingguide" : "Babel_InfoGuideEntrance", floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
	}
}
