/*
 * Like UpdateBoarderCountRunnable, but for IntBoarderListActivity: it writes the passengerAdapter
 * selection size plus 人 to selectedCountView and skips a null selection.
 */
package com.weltetia.common.jdtravel;

final class UpdateIntBoarderCountRunnable implements Runnable {
    final IntBoarderListActivity activity;

    UpdateIntBoarderCountRunnable(IntBoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.passengerAdapter.getSelected() != null) {
            this.activity.selectedCountView.setText(String.valueOf(this.activity.passengerAdapter.getSelected().size()) + "人");
        }
    }
}
