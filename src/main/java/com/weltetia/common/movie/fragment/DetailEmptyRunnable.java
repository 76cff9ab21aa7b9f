/*
 * Posted to the detail screen's empty layout when the ticket detail response carries an error
 * message; it shows the network error state.
 */
package com.weltetia.common.movie.fragment;

final class DetailEmptyRunnable implements Runnable {
    final TicketDetailListener listener;

    DetailEmptyRunnable(TicketDetailListener ticketDetailListener) {
        this.listener = ticketDetailListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.showNetworkError();
    }
}
