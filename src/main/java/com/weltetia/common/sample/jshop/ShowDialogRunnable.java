package com.weltetia.common.sample.jshop;

/**
 * Shows the search activity's voice dialog from its builder and keeps the result in voiceDialog,
 * which VoiceDialogClickListener later dismisses.
 */
final class ShowDialogRunnable implements Runnable {
    final JshopSearchActivity activity;

    ShowDialogRunnable(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.voiceDialog = activity.voiceDialogBuilder.show();
    }
}
