package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * value is fixed at construction. adapter.callback is read at click time, and when it is
 * null the click does nothing.
 */
final class TextClickListener implements View.OnClickListener {
    final AccountAdapter adapter;
    final String value;

    TextClickListener(AccountAdapter adapter, String str) {
        this.adapter = adapter;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onResult(this.value);
        }
    }
}
