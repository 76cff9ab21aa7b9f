/*
 * Runs on the activity's thread once a browser URL has been resolved. It opens the URL in
 * WebActivity, closes the dialog and registers a ResumeListener so payment info is requested
 * again.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;

final class OpenWebRunnable implements Runnable {

	final QueryCallback parent;
	final String url;

	OpenWebRunnable(QueryCallback callback, String url) {
		parent = callback;
		this.url = url;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(parent.dialog.mActivity, WebActivity.class);
		intent.putExtra("url", url);
		parent.dialog.mActivity.startActivity(intent);
		parent.dialog.dismiss();
		parent.dialog.mActivity
		        .addResumeListener(new ResumeListener(this));
		
	}

}
