/*
 * Supplies the carousel adapter with its page count, its entries and its click handling. It reads
 * the live list from the owning gallery item on every call instead of keeping its own copy.
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;

import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveLoopGalleryEntity;
import com.weltetia.app.mall.videolive.view.adapter.FaxianLiveLoopGalleryPagerAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 数据源
 */

class FaxianLiveLoopGalleryListener implements FaxianLiveLoopGalleryPagerAdapter.DataSource2 {

	final FaxianLiveLoopGalleryItem item;

	final Context context;

	FaxianLiveLoopGalleryListener(FaxianLiveLoopGalleryItem item, Context context) {
		this.item = item;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Count and entries come straight from the item's list, so they change whenever the item's
		// data is replaced.
		return ((FaxianLiveLoopGalleryEntity) item.data).liveList.size();
	}

	@Override
	public FaxianLiveListItemEntity getEntity(int position) {
		return ((FaxianLiveLoopGalleryEntity) item.data).liveList.get(position);
	}

	@Override
	public void onClick(final int curPosition) {
		FaxianLiveListItemEntity entity = ((FaxianLiveLoopGalleryEntity) item.data).liveList.get(curPosition);
		// A null entry records nothing, and an entry without a jump is tracked but does not
		// navigate.
		if (entity != null) {
			// The label joins the 1-based position, the entry id and the status with underscores.
			// Position 0 with id 12 and status 3 gives "1_12_3".
			JDMtaUtils.onClickWithPageId(context, "LiveVideo_Banner", "SHVPFinderListViewController", (curPosition + 1) + "_" + entity.id + "_" + entity.status, "Live_List");
			if (entity.jump != null) {

				JumpUtil.execJump(context, entity.jump, 4);
			}
		}
	}
}
