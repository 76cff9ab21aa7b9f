/*
 * Routes the result of a permission request back to its InterfaceActivity: a grant continues with
 * that activity's open-app jump, while denial, cancellation or an ignored request closes the
 * activity.
 */
package com.weltetia.app.mall.open;

import com.weltetia.common.permission.PermissionHelper;

final class InterfacePermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final InterfaceActivity activity;

	InterfacePermissionCallback(InterfaceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onGranted()
	{
		activity.dispatchOpenAppJump();
	}

	@Override
	public final void onDenied()
	{
		activity.finish();
	}

	@Override
	public final void onCanceled()
	{
		activity.finish();
	}

	@Override
	public final void onOpenSetting()
	{
	}

	@Override
	public final void onIgnored()
	{
		activity.finish();
	}
}
