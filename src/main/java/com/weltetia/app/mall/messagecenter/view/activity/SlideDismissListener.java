package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.messagecenter.view.ui.SlidingRelativeLayout;

/**
 * A lock-screen message slid away closes its screen, without opening the message.
 */
class SlideDismissListener implements SlidingRelativeLayout.OnSlideDismissListener {
	final MessageLockScreenActivity activity;

	SlideDismissListener(MessageLockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideDismiss() {
		activity.finish();
	}
}
