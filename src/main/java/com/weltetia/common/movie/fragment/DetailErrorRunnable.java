/*
 * Posted when the ticket detail request fails with a message, so the fragment shows its network
 * error state on the UI thread.
 */
package com.weltetia.common.movie.fragment;

final class DetailErrorRunnable implements Runnable {
    final TicketDetailListener listener;

    DetailErrorRunnable(TicketDetailListener ticketDetailListener) {
        this.listener = ticketDetailListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.showNetworkError();
    }
}
