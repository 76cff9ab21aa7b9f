/*
 * Sets selectContent to the adapter's selected count followed by 人, for example 3人. A null
 * selection leaves the label as it is.
 */
package com.weltetia.common.jdtravel;

final class UpdateBoarderCountRunnable implements Runnable {
    final BoarderListActivity activity;

    UpdateBoarderCountRunnable(BoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.adapter.getSelectedPassengers() != null) {
            this.activity.selectContent.setText(String.valueOf(this.activity.adapter.getSelectedPassengers().size()) + "人");
        }
    }
}
