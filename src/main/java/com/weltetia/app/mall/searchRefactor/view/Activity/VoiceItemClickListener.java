/*
 * Handles a choice in the voice-result dialog: it logs the entry, strips every "。" from it, passes
 * the text to onVoiceResult, then dismisses the dialog.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.DialogInterface;

import com.weltetia.corelib.utils.Log;

final class VoiceItemClickListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    final String[] items;

    VoiceItemClickListener(SearchActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // which indexes items directly, so the array must match the dialog's entries.
        Log.d("voice", "content:" + which + " " + this.items[which] + " ");
        String str = this.items[which].replace("。", "");
        this.activity.onVoiceResult(str);
        // voiceDialog is the field ShowDialogRunnable assigns.
        this.activity.voiceDialog.dismiss();
    }
}
