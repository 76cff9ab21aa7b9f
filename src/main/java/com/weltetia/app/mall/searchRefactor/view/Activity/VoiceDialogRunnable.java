/*
 * Runnable that opens the voice dialog over the stored SearchActivity each time run is called.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.common.utils.VoiceUtil;

final class VoiceDialogRunnable implements Runnable {
    final SearchActivity activity;

    VoiceDialogRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VoiceUtil.showVoiceDialog(activity);
    }
}
