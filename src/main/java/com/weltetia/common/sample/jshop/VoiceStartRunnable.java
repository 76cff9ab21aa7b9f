/*
 * Resets the search field's hint and clears resumeHandled, so text changes build tip requests
 * again. It opens the voice dialog only when a non-empty type was given.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.VoiceUtil;

final class VoiceStartRunnable implements Runnable {
    final JshopSearchActivity activity;
    final String type;

    VoiceStartRunnable(JshopSearchActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        activity.searchInput.setHint(R.string.jshop_autoCompleteHint);
        activity.resumeHandled = false;
        // A null or empty type only resets the hint and flag, with no voice dialog.
        if (!TextUtils.isEmpty(type)) {
            VoiceUtil.showVoiceDialog(activity);
        }
    }
}
