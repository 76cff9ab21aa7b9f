package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.permission.PermissionHelper;

final class PermissionGrantCallback implements PermissionHelper.PermissionResultCallBack
{
    final EvaluateEditActivity.ImageItemClickListener owner;

    PermissionGrantCallback(EvaluateEditActivity.ImageItemClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onGranted()
    {
        // Only a grant proceeds. Denial, cancel, ignore and opening settings all do nothing here.
        EvaluateEditActivity.access$11900(owner.activity);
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
