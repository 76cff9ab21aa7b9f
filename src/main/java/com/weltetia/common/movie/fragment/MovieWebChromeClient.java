/*
 * Answers location requests from pages in WebFragmentMovie's web view with a dialog asking whether
 * the requesting origin may get the user's location. Allow grants it; deny or cancelling the
 * dialog refuses it. The third argument to callback.invoke is false on all three paths, so the
 * answer is not retained for later requests.
 */
package com.weltetia.common.movie.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;

final class MovieWebChromeClient extends WebChromeClient {
	final WebFragmentMovie movieFragment;

	MovieWebChromeClient(WebFragmentMovie movieFragment) {
		this.movieFragment = movieFragment;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
		new AlertDialog.Builder(movieFragment.webView.getContext())
				.setMessage(origin + " 请求获取您的位置信息，是否允许？")
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling, for example with the back key, still answers the callback,
						// as a refusal.
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

}
