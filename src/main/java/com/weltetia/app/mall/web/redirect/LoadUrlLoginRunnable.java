/*
 * Loads the URL into the fragment's web view when one exists, then clears loginFlag whether or not
 * a load happened.
 */
package com.weltetia.app.mall.web.redirect;

class LoadUrlLoginRunnable implements Runnable {
	final UrlLoadListener owner;
	final String url;

	LoadUrlLoginRunnable(UrlLoadListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		if (owner.fragment.mJdWebView.getWebView() != null) {
			owner.fragment.mJdWebView.getWebView().loadUrl(url);
		}
		owner.fragment.loginFlag = false;
	}

}
