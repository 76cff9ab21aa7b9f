/*
 * Gives recycler item clicks in BabelHorizontalRecyclerView the same jump and tracking as its more
 * button, read from the entity's wares-list config.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RecyclerMoreItemClickListener implements MallFloor_PanicRecyclerView.OnItemClickLitener {
	final BabelHorizontalRecyclerView recyclerView;

	RecyclerMoreItemClickListener(BabelHorizontalRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onItemClick() {
		// Ignored when the entity, its config or its jump is null.
		if (recyclerView.entity != null && recyclerView.entity.waresListConfig != null &&
				recyclerView.entity.waresListConfig.jump != null) {
			JumpUtil.execJump(recyclerView.context, recyclerView.entity.waresListConfig.jump, 6);
			// The srv sent with the event is taken from the same jump that was executed.
			JDMtaUtils.onClick(recyclerView.getContext(), "Babel_CommonMore", recyclerView.entity.p_activityId,
					recyclerView.entity.waresListConfig.jump.getSrv(), recyclerView.entity.p_pageId);
		}
	}
}
