/*
 * Reacts to a row picked in a string option list on the add-boarder screen. It posts a runnable
 * that writes the chosen option's text to the matching field, then closes the option dialog.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;

final class OptionSelectedListener implements StringOptionAdapter.OnOptionSelectedListener {
    final int id;
    final String[] options;
    final IntFlightAddBoarderActivity activity;

    OptionSelectedListener(IntFlightAddBoarderActivity activity, int id, String[] options) {
        this.activity = activity;
        this.id = id;
        this.options = options;
    }

    @Override
    public final void onOptionSelected(int position) {
        this.activity.post(new SetOptionTextRunnable(this, position));
        // optionDialog is always dismissed, whatever id this listener holds.
        this.activity.optionDialog.dismiss();
    }
}
