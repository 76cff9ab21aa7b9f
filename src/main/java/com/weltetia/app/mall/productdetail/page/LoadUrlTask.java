/*
 * Loads a url into the given WebView after rewriteHost has changed it. The load happens when the
 * task runs, not when it is created.
 */
package com.weltetia.app.mall.productdetail.page;

import android.webkit.WebView;

/**
 * 网页加入页面后再加载它的地址（换上配置的 mHost）
 */
final class LoadUrlTask implements Runnable {

	private final ProductDetailInfoPage page;
	private final WebView webView;
	private final String url;

	LoadUrlTask(ProductDetailInfoPage page, WebView webView, String url) {
		this.page = page;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run() {
		webView.loadUrl(ProductDetailInfoPage.rewriteHost(url));
	}
}
