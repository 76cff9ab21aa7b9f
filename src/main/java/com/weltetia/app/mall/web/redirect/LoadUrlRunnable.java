/*
 * Loads a non-empty URL into the fragment's web view. A null web view or an empty URL does
 * nothing, and any exception sends the user to the order list instead.
 */
package com.weltetia.app.mall.web.redirect;

import android.text.TextUtils;

class LoadUrlRunnable implements Runnable {
	final PayFinishUrlListener owner;
	final String url;

	LoadUrlRunnable(PayFinishUrlListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			if (owner.fragment.mJdWebView.getWebView() != null) {

				if (!TextUtils.isEmpty(url)) {
					owner.fragment.mJdWebView.getWebView().loadUrl(url);
				}
			}
		} catch (Exception e) {
			owner.fragment.gotoOrderListActivity();
		}
	}
}
