/*
 * Runnable that allows the product page to collapse only while the scroll view is scrolled to the
 * bottom of its content.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * 上海版首页滚过 50px 后：页面滚到底时推荐商品才可展开
 */
class SHScrollOffsetRunnable implements Runnable {
	final JDHomeSHFragment fragment;

	SHScrollOffsetRunnable(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		View page = fragment.mScrollView.getChildAt(0);
		// E.g. scrollY 900 plus height 1000 against content 1900 gives 1900 >= 1900, so collapse
		// is allowed; with no child it is not.
		fragment.mProductPageView.setAllowCollapse(page != null && fragment.mScrollView.getScrollY() + fragment.mScrollView.getHeight() >= page.getHeight());
	}
}
