/*
 * Posted by SecurityOpenCallback, it opens WebActivity with the resolved address as the "url"
 * extra, dismisses the security dialog and registers a WebResumeListener so order data is
 * refreshed when the activity resumes.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;

final class OpenWebRunnable implements Runnable
{
	final SecurityOpenCallback parent;
	final String url;
	
	OpenWebRunnable(SecurityOpenCallback parent, String url)
	{
		this.parent = parent;
		this.url = url;
	}

	@Override
	public final void run()
	{
		Intent intent = new Intent(parent.securityDialog.mActivity, WebActivity.class);
		intent.putExtra("url",url);
		parent.securityDialog.mActivity.startActivity(intent);
		parent.securityDialog.dismissDialog();
		parent.securityDialog.mActivity.addResumeListener(new WebResumeListener(this));
	}
}
