/*
 * Passes the tapped option index from the adapter on to the caller's listener, and does nothing
 * when that listener is null.
 */
package com.weltetia.common.jdtravel.ui;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;

final class IdSelectDialogListener implements StringOptionAdapter.OnOptionSelectedListener {
    final IdSelectDialog owner;
    final StringOptionAdapter.OnOptionSelectedListener listener;

    IdSelectDialogListener(IdSelectDialog owner, StringOptionAdapter.OnOptionSelectedListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onOptionSelected(int index) {
        if (listener != null) {
            listener.onOptionSelected(index);
        }
    }
}
