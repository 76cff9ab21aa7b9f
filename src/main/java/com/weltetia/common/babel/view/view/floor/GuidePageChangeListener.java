/*
 * Keeps a horizontal guide pager's page counter in step and, in carousel mode, snaps from edge
 * items back to a matching inner item once scrolling stops. Only the scroll-state callback does
 * any work.
 */
package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

/**
 * Description:导购横滑翻页监听，更新页码
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final BabelHorizontalGuideView guideView;

	GuidePageChangeListener(BabelHorizontalGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		int currentItem = guideView.mViewPager.getCurrentItem();
		if (state == ViewPager.SCROLL_STATE_IDLE) {// 页面切换完成(结束)
			if (guideView.isCarousel) {
				// With a guideList size of 6: item 0 snaps to 3, item 4 to 1, item 5 to 2 (to 1
				// when the size is 4 or less); any other item stays where it is.
				int targetItem = currentItem == 0 ? guideView.guideList.size() - 3 : currentItem;

				if (currentItem == guideView.guideList.size() - 2) {
					targetItem = 1;
				}

				// 停在最后一页时跳回前面的页
				if (currentItem == guideView.guideList.size() - 1) {
					targetItem = guideView.guideList.size() > 4 ? 2 : 1;
				}
				if (currentItem != targetItem) {
					guideView.currentPage = targetItem;
					guideView.mViewPager.setCurrentItem(targetItem, false);
					guideView.pageIndicator.setText(targetItem + "/" + guideView.totalPage);
				} else {
					guideView.currentPage = currentItem;
					guideView.pageIndicator.setText(currentItem + "/" + guideView.totalPage);
				}
			} else {
				// Without carousel the counter is one-based, so item 0 shows as 1.
				guideView.currentPage = currentItem + 1;
				guideView.pageIndicator.setText(guideView.currentPage + "/" + guideView.totalPage);
			}
		}
		else if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 手动拖动操作页面切换(开始)
			// Stops the parent from intercepting touches while the user drags the pager.
			guideView.getParent().requestDisallowInterceptTouchEvent(true);
		}
	}
}
