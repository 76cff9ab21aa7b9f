/*
 * On every scroll change, with the offsets unused, asks the product fragment to recheck whether
 * its top image should be visible.
 */
package com.weltetia.app.mall.productdetail.fragment;

import com.weltetia.common.ui.JDScrollView;

/**
 * 商品页滚动时重新判断顶部图片是否显示
 */
final class ScrollListener implements JDScrollView.OnJDScrollListener {

	private final PDInfoFragment fragment;

	ScrollListener(PDInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(JDScrollView scrollView, int x, int y, int oldX, int oldY) {
		fragment.checkTopImageVisibility();
	}
}
