/*
 * Registered when the web page opens. On the next resume it unregisters itself, forces a refresh
 * and requests fresh data through the payment controller. If the activity or controller is null,
 * it stays registered and does nothing.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import com.weltetia.common.frame.ResumeListener;

final class WebResumeListener implements ResumeListener 
{
	final OpenWebRunnable parent;
	
	WebResumeListener(OpenWebRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onResume()
	{
		if (parent.parent.securityDialog.mActivity != null && parent.parent.securityDialog.paymentController != null)
		{
			parent.parent.securityDialog.mActivity.removeResumeListener(this);
			parent.parent.securityDialog.paymentController.setForceRefresh(true);
			parent.parent.securityDialog.paymentController.requestData(parent.parent.securityDialog.paymentListener);
		}
	}
}
