/*
 * Keeps the detail screen's select icon in step with the pager. Each newly shown page is stored as
 * activity.mPosition, which SelectClickListener and PickedDeleteClickListener read. The icon then
 * shows whether that page's path is in selectedPhotos, and a page event is sent.
 */
package com.weltetia.common.widget.photo;

import android.support.v4.view.ViewPager;

import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener{
	final PhotoDetailActivity activity;

	PageChangeListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (Log.D) {
			Log.d("PhotoDetailActivity", "onPageSelected:" + position);
		}
		// The position is stored before the range check, so mPosition tracks the pager even when
		// photoList has no entry for it.
		activity.mPosition = position;
		// The range check guards photoList.get. The page event below is still sent when the check
		// fails.
		if (position >= 0 && position < activity.photoList.size()) {
// 刷新选中图片
			if (activity.selectedPhotos.contains(activity.photoList.get(position))) {
				activity.selectIcon.setImageResource(R.drawable.lib_photo_selected_icon);
			} else {
				activity.selectIcon.setImageResource(R.drawable.lib_photo_not_selected_icon);
			}
//结束 --刷新选中图片
		}
// 埋点
		SafeModeStateManager.sendClickEvent(activity.getBaseContext(), "photo_detail_page_selected", activity.source);
//结束 --埋点
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
