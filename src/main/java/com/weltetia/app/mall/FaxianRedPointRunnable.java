/*
 * Runnable that updates a tab's red-point view: when showRedPoint is set it records flag 1 in
 * preferences and shows only the bottom point, otherwise it hides both points.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.CommonUtil;

final class FaxianRedPointRunnable implements Runnable {

	final boolean showRedPoint;
	final TabBarButton.RedPointView redPointView;

	FaxianRedPointRunnable(boolean showRedPoint, TabBarButton.RedPointView redPointView) {
		this.showRedPoint = showRedPoint;
		this.redPointView = redPointView;
	}

	@Override
	public final void run() {
		if (showRedPoint) {
			CommonUtil.putIntToPreference("shared_faxian_redpoint_flag", 1);
			// Both branches end with the bottom point shown and the top hidden; this branch also
			// clears the new flag, so the flag is consumed once.
			if (CommonBase.getJdFaxianNewFlag()) {
				redPointView.setTopRedPoint(false);
				redPointView.setBottomRedPoint(true);
				CommonBase.setJdFaxianNewFlag(false);
			} else {
				redPointView.setBottomRedPoint(true);
				redPointView.setTopRedPoint(false);
			}
		} else {
			redPointView.setTopRedPoint(false);
			redPointView.setBottomRedPoint(false);
		}
	}
}
