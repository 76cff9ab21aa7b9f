/*
 * Permission result callback for the contacts request: only a grant acts, opening the contact
 * picker on the activity of the ContactsPermissionClickListener that created it, while cancel,
 * denial, ignore and open-setting do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.phonecharge.phone.ContactsHelper;

final class ContactsPermissionCallback implements PermissionHelper.PermissionResultCallBack
{

    final ContactsPermissionClickListener outer;

    ContactsPermissionCallback(ContactsPermissionClickListener outer)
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
        ContactsHelper.pickContact(outer.activity);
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
