/*
 * Handles the more button of BabelHorizontalRecyclerView by jumping to the entity's wares-list
 * target and tracking it under the common more event.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RecyclerMoreClickListener implements View.OnClickListener {
	final BabelHorizontalRecyclerView recyclerView;

	RecyclerMoreClickListener(BabelHorizontalRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClick(View view) {
		// Any missing link from entity to jump makes the click a no-op.
		if (recyclerView.entity != null && recyclerView.entity.waresListConfig != null &&
				recyclerView.entity.waresListConfig.jump != null) {
			// The jump uses the view's context field; tracking uses getContext().
			JumpUtil.execJump(recyclerView.context, recyclerView.entity.waresListConfig.jump, 6);
			JDMtaUtils.onClick(recyclerView.getContext(), "Babel_CommonMore", recyclerView.entity.p_activityId,
					recyclerView.entity.waresListConfig.jump.getSrv(), recyclerView.entity.p_pageId);
		}
	}
}
