/*
 * Handles a pick in the option picker of the search page. It posts a SelectionUpdateRunnable with
 * the dialog id, the option strings and the picked index, and then closes the picker.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;

final class FlightSearchSelectListener implements StringOptionAdapter.OnOptionSelectedListener {
    final FlightSearchActivity activity;
    final int dialogId;
    final String[] selectItems;

    FlightSearchSelectListener(FlightSearchActivity searchActivity, int i, String[] strArr) {
        this.activity = searchActivity;
        this.dialogId = i;
        this.selectItems = strArr;
    }

    @Override
    public final void onOptionSelected(int which) {
        // The pick is applied later by the posted runnable, while the picker closes at once.
        this.activity.post(new SelectionUpdateRunnable(this, which));
        this.activity.optionPicker.dismiss();
    }
}
