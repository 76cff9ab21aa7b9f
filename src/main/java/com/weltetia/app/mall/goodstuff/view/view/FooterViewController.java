/*
 * Builds a channel footer view with the given no-data, end-of-data and author texts, then changes
 * its state by posting a runnable through the activity instead of setting it directly.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.BaseActivity;

public final class FooterViewController
{
	public final ChannelFooterView getFooterView() {
		return footerView;
	}

	private final BaseActivity      baseActivity;
	final         ChannelFooterView footerView;

	public FooterViewController(BaseActivity baseActivity, String noDataText, String endDataText, String clockInfo) {
		this.baseActivity = baseActivity;
		footerView = new ChannelFooterView(baseActivity);
		footerView.setNoDataText(noDataText);
		footerView.setEndDataText(endDataText);
		footerView.setAuthorName(clockInfo);
	}

	public final void setState(int state) {
		if (footerView != null) {
			// The state is not set during this call; it is handed to the activity's post as a
			// task.
			baseActivity.post(new FooterStateRunnable(this, state));
		}
	}
}
