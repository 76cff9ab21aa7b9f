/*
 * Click handler for the second card of a two-card recommended row. It records a click tagged with
 * the entity name plus "_2", and runs the entity's jump when there is one.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.FaxianLiveRecommendedEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FaxianLiveSecondRecommendedClickListener implements View.OnClickListener {

	final FaxianLiveTwoPicItem listItem;
	final Context context;
	final FaxianLiveRecommendedEntity entity;

	FaxianLiveSecondRecommendedClickListener(FaxianLiveTwoPicItem listItem, Context context, FaxianLiveRecommendedEntity entity) {
		this.listItem = listItem;
		this.context = context;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {

		// The event id matches the first card's listener, so only the "_2" suffix tells the two
		// positions apart in the tracked data.
		JDMtaUtils.onClickWithPageId(context, "LiveVideo_ListOperateLive", "SHVPFinderListViewController", entity.name + "_2", "Live_List");

		if (entity.jump != null) {
			JumpUtil.execJump(context, entity.jump, 4);
		}
	}
}
