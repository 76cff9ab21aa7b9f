/*
 * Shows a web page inside the story container. The layout's WebView gets a plain WebViewClient so
 * links open inside it, and the URL is read from the activity intent extra "key1". With no such
 * extra nothing is loaded.
 */
package com.jd.lib.story.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.lib.story.R;

/**
 * 在故事容器中打开一个网页：地址由启动的Intent以 key1 带来
 */
public class WebFragment extends StoryBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lib_story_fragment_web, container, false);
		initTopBar(view, "");
		WebView webView = (WebView) view.findViewById(R.id.webView);
		// Without a client, tapping a link would hand the URL to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		String url = getActivity().getIntent().getStringExtra("key1");
		if (url != null) {
			webView.loadUrl(url);
		}
		return view;
	}
}
