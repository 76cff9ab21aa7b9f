/*
 * Handles a tap on a live-list row. It logs a click event tagged with the entity's id, title and
 * type plus a trailing 0, and writes the same text to the debug log when that is enabled. It then
 * follows the entity's jump target if one is set.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RemindClickListener implements View.OnClickListener {
	final FaxianLiveListAdapter adapter;
	final FaxianLiveListItemEntity entity;

	RemindClickListener(FaxianLiveListAdapter adapter, FaxianLiveListItemEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		JDMtaUtils.onClickWithPageId(adapter.mContext, "LiveVideo_ListRemindTrailer", "SHVPFinderListViewController",
				entity.id + "_" + entity.title + "_" + entity.type + "_0", "Live_List");
		if (Log.D) {
			Log.d("HHHMTA", "LiveVideo_ListRemindTrailer,"
					+ entity.id + "_" + entity.title + "_" + entity.type + "_0");
		}
		if (entity.jump != null) {
			JumpUtil.execJump(adapter.mContext, entity.jump, 0);
		}
	}
}
