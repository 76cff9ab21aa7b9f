/*
 * Empties the search field when clicked and hides the clear button, reaching the activity through
 * the SearchTextWatcher that created this listener.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final SearchTextWatcher watcher;

    ClearTextClickListener(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onClick(View v) {
        // TextView turns null into empty text, so this also makes the watcher's onTextChanged take
        // its empty branch.
        watcher.activity.searchInput.setText((CharSequence) null);
        watcher.activity.cleanButton.setVisibility(View.GONE);
    }
}
