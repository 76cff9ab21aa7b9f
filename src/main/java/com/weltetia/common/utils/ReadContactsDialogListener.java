/*
 * Handles the two buttons of a contacts-access prompt. Each choice records the isFirstReadContacts
 * preference, and accepting goes on to read contacts for the stored activity.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.DialogController;

final class ReadContactsDialogListener extends DialogController {
    final IMyActivity activity;

    ReadContactsDialogListener(IMyActivity iMyActivity) {
        this.activity = iMyActivity;
    }

    @Override // com.weltetia.common.ui.DialogController, android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. Negative stores true
        // and dismisses. Positive stores false and calls readContacts without dismissing here. Any
        // other value, such as the neutral button, changes nothing.
        switch (i) {
            case -2:
                CommonUtil.putBooleanToPreference("isFirstReadContacts", true);
                dialogInterface.dismiss();
                break;
            case -1:
                CommonUtil.putBooleanToPreference("isFirstReadContacts", false);
                EmptyImageClickListener.readContacts(this.activity);
                break;
            default:
                break;
        }
    }
}
