/*
 * On click, logs a tracking event and opens the system contact picker limited to phone entries,
 * expecting a result with request code 101.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LinkmanPickContactClickListener implements View.OnClickListener {
    final LinkmanListActivity activity;
    LinkmanPickContactClickListener(LinkmanListActivity linkmanListActivity) {
        activity = linkmanListActivity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "AirTicket_Order_LinkmanIn", activity.getClass().getSimpleName(), "AirTicket_ChooseMan");
        Intent intent;

        intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        // When the check returns true, the picker starts at once. The callback holds the same
        // intent and starts it with code 101 from onGranted.
        if (PermissionHelper.hasGrantedContacts(activity,
                                                PermissionHelper.generateBundle("airticket", "LinkmanListActivity", "onClick"),
                                                new ContactsPermissionCallback(this, intent))) {
            activity.startActivityForResult(intent, 101);
        }
    }
}
