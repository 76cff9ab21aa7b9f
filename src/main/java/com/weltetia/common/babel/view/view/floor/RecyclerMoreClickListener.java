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
		// Without a waresListConfig jump, the tap is ignored and not reported. Otherwise it jumps
		// and reports Babel_CommonMore.
		if (recyclerView.floor != null && recyclerView.floor.waresListConfig != null &&
				recyclerView.floor.waresListConfig.jump != null) {
			JumpUtil.execJump(recyclerView.activity, recyclerView.floor.waresListConfig.jump, 6);
			JDMtaUtils.onClick(recyclerView.getContext(), "Babel_CommonMore", recyclerView.floor.p_activityId,
					recyclerView.floor.waresListConfig.jump.getSrv(), recyclerView.floor.p_pageId);
		}
	}
}
