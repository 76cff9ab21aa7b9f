/*
 * Gives item clicks in the MiaoSha recycler the same action as the more button: jump to the
 * floor's wares-list target and track it.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MiaoShaMoreItemClickListener implements MallFloor_PanicRecyclerView.OnItemClickLitener {
	final BabelHorizontalMiaoShaView miaoShaView;

	MiaoShaMoreItemClickListener(BabelHorizontalMiaoShaView miaoShaView) {
		this.miaoShaView = miaoShaView;
	}
	@Override
	public void onItemClick() {
		// If the floor, its config or its jump is null the click is ignored.
		if (miaoShaView.currentFloor != null && miaoShaView.currentFloor.waresListConfig != null &&
				miaoShaView.currentFloor.waresListConfig.jump != null) {
			// Jump and tracking take their context from different sources, as in
			// MiaoShaMoreClickListener.
			JumpUtil.execJump(miaoShaView.activity, miaoShaView.currentFloor.waresListConfig.jump, 6);
			JDMtaUtils.onClick(miaoShaView.getContext(), "Babel_RushMore", miaoShaView.currentFloor.p_activityId,
					miaoShaView.currentFloor.waresListConfig.jump.getSrv(), miaoShaView.currentFloor.p_pageId);
		}
	}
}
