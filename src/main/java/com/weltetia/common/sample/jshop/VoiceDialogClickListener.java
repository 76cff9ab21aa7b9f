package com.weltetia.common.sample.jshop;

import android.content.DialogInterface;

import com.weltetia.corelib.utils.Log;

/**
 * Runs a search with the voice result the user picked from the dialog list, then dismisses the
 * voice dialog.
 */
final class VoiceDialogClickListener implements DialogInterface.OnClickListener {
    final JshopSearchActivity activity;
    final String[] items;

    VoiceDialogClickListener(JshopSearchActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes straight into items, so the dialog's list must be built from this same
        // array.
        Log.d("voice", "content:" + which + " " + items[which] + " ");
        // Strips every "。" from the chosen text before it is searched.
        String content = items[which].replace("。", "");
        JshopSearchActivity.access$6500(activity, content);
        // The dialog is dismissed only after access$6500 has returned.
        activity.voiceDialog.dismiss();
    }
}
