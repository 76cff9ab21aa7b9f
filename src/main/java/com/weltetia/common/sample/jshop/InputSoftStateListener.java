package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

/**
 * Keeps the search activity's isSearching flag in step with the soft keyboard. It is true while
 * the input method is shown and false once it is hidden, and each change is logged when debug
 * logging is on.
 */
final class InputSoftStateListener implements OnInputSoftListener {
    final JshopSearchActivity activity;

    InputSoftStateListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        // Set on every show callback, even when the flag is already true.
        activity.isSearching = true;
        if (Log.D) {
            Log.d("SearchActivity", " system input method is show ");
        }
    }

    @Override
    public final void onHide() {
        activity.isSearching = false;
        if (Log.D) {
            Log.d("SearchActivity", " system input method is hide ");
        }
    }
}
