/*
 * One-shot resume hook. When the activity resumes, it asks the dialog's activity, cast to
 * FlightUseCouponListActivity, to request payment info again, then unregisters itself.
 */
package com.weltetia.common.jdtravel.ui;

import com.weltetia.common.jdtravel.FlightUseCouponListActivity;

final class ResumeListener implements com.weltetia.common.frame.ResumeListener {

	final OpenWebRunnable parent;

	ResumeListener(OpenWebRunnable runnable) {
		parent = runnable;
	}

	@Override
	public final void onResume() {
		if (parent.parent.dialog.mActivity != null) {
			((FlightUseCouponListActivity) parent.parent.dialog.mActivity)
					.requestPaymentInfo();
			// It is removed only inside the null check, so with a null activity the listener stays
			// registered.
			parent.parent.dialog.mActivity.removeResumeListener(this);
		}
	}

}
