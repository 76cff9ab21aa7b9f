/*
 * Opens the album in EvaluateEditActivity once the permission request is granted. Denial, cancel,
 * ignore and the settings path all do nothing, so the page stays as it was.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.permission.PermissionHelper;

final class PermissionGrantCallback implements PermissionHelper.PermissionResultCallBack
{
    final EvaluateEditActivity activity;

    PermissionGrantCallback(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGranted()
    {
        activity.openAlbum();
    }

    @Override
    public final void onDenied()
    {
    }

    @Override
    public final void onCanceled()
    {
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
