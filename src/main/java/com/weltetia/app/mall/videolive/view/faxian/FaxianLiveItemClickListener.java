/*
 * Handles a tap on a live-list row's cover. It runs the entity's jump if there is one, then
 * records a click event chosen by status.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.common.jump.JumpUtil;

class FaxianLiveItemClickListener implements View.OnClickListener {
	final FaxianLiveItem item;
	final Context context;

	FaxianLiveItemClickListener(FaxianLiveItem item, Context context) {
		this.item = item;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		//点击直播列表的某项
		if (((FaxianLiveListItemEntity) item.data).jump != null) {
			JumpUtil.execJump(context, ((FaxianLiveListItemEntity) item.data).jump, 0);
		}
		// Status 1 sends the live event and status 3 the replay event. Both labels join id, title
		// and type with underscores and end with the status, so id 7, title "A", type "B" at
		// status 3 gives "7_A_B_3". Other statuses record nothing.
		switch (((FaxianLiveListItemEntity) item.data).status) {
			case 1:
				item.trackClick(v.getContext(), "LiveVideo_ListLiveTrailer", ((FaxianLiveListItemEntity) item.data).id + "_" + ((FaxianLiveListItemEntity) item.data).title + "_" + ((FaxianLiveListItemEntity) item.data).type
						+ "_1");
				break;
			case 3:
				item.trackClick(v.getContext(), "LiveVideo_ListReplayTrailer", ((FaxianLiveListItemEntity) item.data).id + "_" + ((FaxianLiveListItemEntity) item.data).title + "_" + ((FaxianLiveListItemEntity) item.data).type
						+ "_3");
				break;
		}
	}
}
