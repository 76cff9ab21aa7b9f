/*
 * Posted when no ticket detail object is available after a response; it switches the fragment to
 * its network error state.
 */
package com.weltetia.common.movie.fragment;

final class DetailNullRunnable implements Runnable {
    final TicketDetailListener listener;

    DetailNullRunnable(TicketDetailListener ticketDetailListener) {
        this.listener = ticketDetailListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.showNetworkError();
    }
}
