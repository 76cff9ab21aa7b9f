/*
 * Receives the URL that CommonBase.queryBrowserUrl resolves for the prompt's OK button, and posts
 * an OpenWebRunnable so the page opens on the activity's thread.
 */
package com.weltetia.common.jdtravel.ui;

import com.weltetia.common.utils.CommonBase;

final class QueryCallback implements CommonBase.BrowserUrlListener {

	final SecurityPaymentDialog dialog;

	QueryCallback(SecurityPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(String url) {
		dialog.mActivity.post(new OpenWebRunnable(this, url));
	}

}
