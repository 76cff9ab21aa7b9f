/*
 * Idle-time hook that updates a tab button's red point and new-tip markers once the queue is idle,
 * then removes itself by returning false. When showRedPoint is set, it stores 1 under
 * shared_faxian_redpoint_flag, hides the red point and shows the new tip. Otherwise both markers
 * are hidden.
 */
package com.weltetia.app.mall;

import android.os.MessageQueue;

import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.CommonUtil;

final class RedPointIdleHandler implements MessageQueue.IdleHandler {
	final boolean showRedPoint;
	final TabBarButton.RedPointState tabButton;
	RedPointIdleHandler(boolean showRedPoint, TabBarButton.RedPointState tabButton) {
		this.showRedPoint = showRedPoint;
		this.tabButton = tabButton;
	}

	@Override
	public boolean queueIdle() {
		if (showRedPoint) {
			CommonUtil.putIntToPreference("shared_faxian_redpoint_flag",
					1);
			// Both branches end with the same visible state; only this branch also clears the
			// global new flag.
			if (CommonBase.getJdFaxianNewFlag()) {
				tabButton.setRedPointVisible(false);
				tabButton.setNewTipVisible(true);
				CommonBase.setJdFaxianNewFlag(false);
			} else {
				tabButton.setNewTipVisible(true);
				tabButton.setRedPointVisible(false);
			}
		} else {
			tabButton.setRedPointVisible(false);
			tabButton.setNewTipVisible(false);
		}
		return false;
	}
}
