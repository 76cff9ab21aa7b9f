/*
 * Closes the activity's concern popup window if it is showing; any exception while dismissing is
 * logged and ignored.
 */
package com.weltetia.app.mall.miaosha.activity;

class DismissLoadingRunnable implements Runnable {
	/** 父容器Activity */
	final MiaoShaWithCommonTitleActivity activity;

	DismissLoadingRunnable(MiaoShaWithCommonTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.concernPopupWindow != null && activity.concernPopupWindow.isShowing()) {
				activity.concernPopupWindow.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
