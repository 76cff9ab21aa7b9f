/*
 * FlightPageListener posts this on a transport error. It repeats FlightPageEndRunnable step for
 * step: dismiss the progress window, end any animator and re-enable the controls.
 */
package com.weltetia.common.jdtravel;

final class FlightPageErrorRunnable implements Runnable {
    final FlightPageListener listener;

    FlightPageErrorRunnable(FlightPageListener flightPageListener) {
        this.listener = flightPageListener;
    }

    @Override
    public final void run() {
        this.listener.activity.progressWindow.dismiss();
        if (this.listener.activity.progressAnimator != null) {
            this.listener.activity.progressAnimator.end();
        }
        this.listener.activity.setControlsClickable(true);
        // A pending retrying flag is consumed here and shows the empty state. Without it, the int
        // footer is swapped back for the default footer, the reverse of the swap
        // LoadMoreClickListener makes.
        if (this.listener.activity.retrying) {
            this.listener.activity.retrying = false;
            this.listener.activity.showEmptyState(true);
            return;
        }
        this.listener.activity.removeIntFooter();
        this.listener.activity.addDefaultFooter();
    }
}
