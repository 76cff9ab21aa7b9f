/*
 * Location permission callback that reacts only to a grant, starting the location picker on the
 * activity of its LocationPermissionClickListener; the other four outcomes do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.permission.PermissionHelper;

final class LocationPermissionCallback implements PermissionHelper.PermissionResultCallBack
{

    final LocationPermissionClickListener outer;

    LocationPermissionCallback(LocationPermissionClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onCanceled()
    {

    }

    @Override
    public final void onDenied()
    {

    }

    @Override
    public final void onGranted()
    {
        outer.activity.startLocationPicker();
    }

    @Override
    public final void onIgnored()
    {

    }

    @Override
    public final void onOpenSetting()
    {

    }
}
