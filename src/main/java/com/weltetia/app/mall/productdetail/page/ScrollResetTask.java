/*
 * Scrolls the WebView at the selected index of the container to vertical offset y. Nothing happens
 * when the container or that child is missing.
 */
package com.weltetia.app.mall.productdetail.page;

/**
 * 翻到图文详情时，当前网页回到 y 处
 */
final class ScrollResetTask implements Runnable {

	private final ProductDetailInfoPage page;
	private final int y;

	ScrollResetTask(ProductDetailInfoPage page, int y) {
		this.page = page;
		this.y = y;
	}

	@Override
	public void run() {
		if (page.webViewContainer != null && page.webViewContainer.getChildAt(page.selectedIndex) != null) {
			page.webViewContainer.getChildAt(page.selectedIndex).scrollTo(0, y);
		}
	}
}
