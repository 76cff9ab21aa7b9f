/*
 * Watches page loads in WebFragmentMovie's web view. A URL with the app-link prefix checked below
 * is stopped; its params query value is parsed as JSON and, if it holds a movieId, a
 * CinemaListFragmentMovie for that movie replaces R.id.movie_fragment. Any finished page hides the
 * loading view.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.StringToJsonParser;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

/**
 * WebView Event Listener
 */
final class MovieWebViewClient extends WebViewClient {
	final WebFragmentMovie movieFragment;

	MovieWebViewClient(WebFragmentMovie movieFragment) {
		this.movieFragment = movieFragment;
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		if (url != null && url.startsWith("openapp.jdmobile")) {
			// Loading stops first so the web view does not navigate to the link itself.
			movieFragment.webView.stopLoading();
			Uri uri = Uri.parse(url);
			String param = uri.getQueryParameter("params");
			try {
				JSONObject paramJson = StringToJsonParser.parse(param);
				// Example: params {"movieId":"100"} opens the cinema list for movie 100; params
				// without movieId makes getString throw, so nothing opens.
				String movieId = paramJson.getString("movieId");
				if (movieId != null) {
					CinemaListFragmentMovie fragment2 = new CinemaListFragmentMovie();
					Bundle bundle = new Bundle();
					bundle.putString("movieId", movieId);
					fragment2.setArguments(bundle);
					this.movieFragment.switchFragment(R.id.movie_fragment, fragment2, true, "CinemaList_Main", null);
				}
			} catch (Exception e) {
				// The stack trace is printed only when Log.E is set.
				if (Log.E) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void onPageFinished(WebView webView, final String url) {
		movieFragment.loadingView.setVisibility(View.GONE);
	}
}
