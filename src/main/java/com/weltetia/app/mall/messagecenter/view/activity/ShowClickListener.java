/*
 * Click handler on the message-list activity that posts a ShowRefreshRunnable, which then calls
 * loadMessages to request the messages again.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class ShowClickListener implements View.OnClickListener {

	final MessageCenterShowActivity activity;

	ShowClickListener(MessageCenterShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.post(new ShowRefreshRunnable(this));
	}

}
