/*
 * Shows either a remote page or a supplied HTML snippet in the imported SDK's WebView, with
 * JavaScript and geolocation on. initViews reads the arguments and sets up the view, so it must
 * run before loadData. If both a URL and HTML are given, the URL wins. If neither is given, the
 * loading view is shown and nothing is loaded.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.widget.LoadingView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebFragmentMovie extends MovieBaseFragment{
	private String address, html, pageTitle, url;
	private TextView tv_title;
	LoadingView loadingView;
	WebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_web;
	}

	@Override
	public void initViews(View view) {
		Bundle arguments = getArguments();
		url = arguments.getString("url");
		pageTitle = arguments.getString("name");
		html = arguments.getString("html");
		address = arguments.getString("address");
		tv_title = (TextView)view.findViewById(R.id.tv_title);
		if(pageTitle != null) {
			tv_title.setText(pageTitle);
		}
		loadingView = (LoadingView)view.findViewById(R.id.wgt_loading);
		webView = (WebView) view.findViewById(R.id.wv_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MovieWebViewClient(this));
		MovieWebChromeClient wvcc = new MovieWebChromeClient(this);
		webView.setWebChromeClient(wvcc);
		webView.getSettings().setGeolocationEnabled(true);
	}

	@Override
	public void loadData() {
		loadingView.showLoading("");
		if (url != null) {
			webView.loadUrl(url);
		} else if (html != null) {
			// Turns lazy-load attributes into plain src so images load at once, e.g.
			// data-lazyload="a.jpg" becomes src="a.jpg"; single-column layout then fits the
			// snippet to the screen width.
			html = html.replaceAll("data-lazyload=", "src=");
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}
}
