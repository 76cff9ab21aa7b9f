package com.weltetia.common.phonecharge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the fuel-card page's links inside the fragment's web view.
 */
final class JiaYouKaWebViewClient extends WebViewClient {
	final JiaYouKaChargeFragment fragment;

	JiaYouKaWebViewClient(JiaYouKaChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
