/*
 * Handles the choice of photo source: it dismisses the dialog first, then compares the picked
 * label with the camera and photos strings and calls access$7500 or access$7600. Labels are
 * matched by text, so an item that matches neither string does nothing.
 */
package com.weltetia.app.mall.search;

import android.content.DialogInterface;

import com.weltetia.app.mall.R;

final class SourceChoiceListener implements DialogInterface.OnClickListener {
    final String[] items;
    final CameraPurchaseActivity activity;

    SourceChoiceListener(CameraPurchaseActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.alertDialog.dismiss();
        if (items[which].equals(activity.getString(R.string.new_discuss_from_camera))) {
            CameraPurchaseActivity.access$7500(activity);
        } else if (items[which].equals(activity.getString(R.string.new_discuss_from_photos))) {
            CameraPurchaseActivity.access$7600(activity);
        }
    }
}
