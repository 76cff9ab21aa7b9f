/*
 * Takes the pager position stored in the clicked view's id, converts it with toDataPosition, and
 * passes it to the data source.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {
	final FaxianLiveLoopGalleryPagerAdapter adapter;

	GalleryItemClickListener(FaxianLiveLoopGalleryPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.dataSource.onClick(adapter.toDataPosition(view.getId()));
	}
}
