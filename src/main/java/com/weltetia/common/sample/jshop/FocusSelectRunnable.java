package com.weltetia.common.sample.jshop;

import android.text.Editable;
import android.text.Selection;

/**
 * Marks the search activity's resume as handled and puts the cursor at the end of the current
 * search text.
 */
final class FocusSelectRunnable implements Runnable {
    final JshopSearchActivity activity;

    FocusSelectRunnable(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // While resumeHandled is true, SearchTextWatcher skips building its tip request for text
        // changes.
        activity.resumeHandled = true;
        Editable editText = activity.searchInput.getText();
        Selection.setSelection(editText, editText.length());
    }
}
