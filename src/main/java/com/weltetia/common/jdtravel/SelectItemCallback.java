/*
 * Receives the index chosen in a string option list and posts ApplySelectionRunnable with it to
 * update the form on the UI thread. It then dismisses the activity's idTypeDialog. The id and
 * items fields tell the runnable which field to set and which labels to use.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;

final class SelectItemCallback implements StringOptionAdapter.OnOptionSelectedListener {
    final FlightAddBoarderActivity activity;
    final int id;
    final String[] items;
    SelectItemCallback(FlightAddBoarderActivity flightAddBoarderActivity, int i, String[] strings) {
        activity = flightAddBoarderActivity;
        id = i;
        items = strings;
    }

    @Override
    public final void onOptionSelected(int position) {
        activity.post(new ApplySelectionRunnable(this, position));

        activity.idTypeDialog.dismiss();
    }
}
