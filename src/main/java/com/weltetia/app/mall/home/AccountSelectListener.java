/*
 * Lets the old home page's product view scroll up only when the scroll view sits at its bottom.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * 旧版首页滚过 50px 后：页面滚到底时商品楼层才可上滑展开
 */
class AccountSelectListener implements Runnable {
	final JDHomeOldFragment fragment;

	AccountSelectListener(JDHomeOldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		View page = fragment.mScrollView.getChildAt(0);
		// Example: scrollY 1200 plus height 800 reaches a 2000px page, so true; with no child the
		// answer is false.
		fragment.mProductView.setCanScrollUp(page != null && fragment.mScrollView.getScrollY() + fragment.mScrollView.getHeight() >= page.getHeight());
	}
}
