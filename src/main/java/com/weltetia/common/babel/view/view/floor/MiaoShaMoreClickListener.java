/*
 * Handles the more button of BabelHorizontalMiaoShaView: when the current floor has a wares-list
 * jump, it performs that jump and records a tracking event.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MiaoShaMoreClickListener implements View.OnClickListener {
	final BabelHorizontalMiaoShaView miaoShaView;

	MiaoShaMoreClickListener(BabelHorizontalMiaoShaView miaoShaView) {
		this.miaoShaView = miaoShaView;
	}
	@Override
	public void onClick(View view) {
		// Nothing happens unless the floor, its wares-list config and its jump all exist.
		if (miaoShaView.currentFloor != null && miaoShaView.currentFloor.waresListConfig != null &&
				miaoShaView.currentFloor.waresListConfig.jump != null) {
			// The jump uses the view's activity field while tracking uses getContext().
			JumpUtil.execJump(miaoShaView.activity, miaoShaView.currentFloor.waresListConfig.jump, 6);
			JDMtaUtils.onClick(miaoShaView.getContext(), "Babel_RushMore", miaoShaView.currentFloor.p_activityId,
					miaoShaView.currentFloor.waresListConfig.jump.getSrv(), miaoShaView.currentFloor.p_pageId);
		}
	}
}
