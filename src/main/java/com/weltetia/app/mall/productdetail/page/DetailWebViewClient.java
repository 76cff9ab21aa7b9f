/*
 * Keeps navigation inside the detail WebView: each requested url loads into the same view, and
 * returning true marks it as handled.
 */
package com.weltetia.app.mall.productdetail.page;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 图文详情的网页：页内链接仍在本网页中打开
 */
final class DetailWebViewClient extends WebViewClient {

	private final ProductDetailInfoPage page;

	DetailWebViewClient(ProductDetailInfoPage page) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
