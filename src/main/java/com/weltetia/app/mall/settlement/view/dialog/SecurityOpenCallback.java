/*
 * Receives the page address resolved for the security dialog and posts an OpenWebRunnable to the
 * activity, so the page is opened through the activity's post.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import com.weltetia.common.utils.CommonBase;

final class SecurityOpenCallback implements CommonBase.OnCompleteListener 
{
	final SecurityOpenDialog securityDialog;
	
	SecurityOpenCallback(SecurityOpenDialog securityDialog)
	{
		this.securityDialog = securityDialog;
	}
	
	@Override
	public final void onComplete(String openUrl)
	{

		securityDialog.mActivity.post(new OpenWebRunnable(this, openUrl));
	}
}
