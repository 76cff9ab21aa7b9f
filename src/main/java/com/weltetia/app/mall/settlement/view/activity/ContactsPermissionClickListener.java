/*
 * Click handler that first reports an address event based on addressType, then opens the contact
 * picker if contacts access is already granted. When it is not, the ContactsPermissionCallback
 * given to PermissionHelper opens the picker later if access is granted.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.phonecharge.phone.ContactsHelper;

final class ContactsPermissionClickListener implements View.OnClickListener
{

    final NewAddressBaseActivity activity;

    ContactsPermissionClickListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // addressType 1 calls onAddressCleared and any other value calls
        // onLocationPermissionDenied; this runs before the permission check, whatever its outcome.
        if (activity.addressType == 1)
        {
            activity.onAddressCleared();
        }
        else
        {
            activity.onLocationPermissionDenied();
        }

        // The bundle tags the request with the module name settlement, the activity's simple class
        // name and the method name onClick.
        final Bundle bundle = PermissionHelper.generateBundle("settlement", activity.getClass().getSimpleName(),
                "onClick");
        if (PermissionHelper.hasGrantedContacts(activity, bundle, new ContactsPermissionCallback(this)))
        {
            ContactsHelper.pickContact(activity);
        }
    }
}
