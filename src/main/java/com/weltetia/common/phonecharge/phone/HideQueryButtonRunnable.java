package com.weltetia.common.phonecharge.phone;

final class HideQueryButtonRunnable implements Runnable {

    @Override
    public final void run() {
        // 8 is View.GONE; hides the delete button 500 ms after a query error.
        queryRunnable.listener.fragment.delete_click.setVisibility(8);
    }

    final QueryErrorToastRunnable queryRunnable;

    HideQueryButtonRunnable(QueryErrorToastRunnable queryerrortoastrunnable) {
        queryRunnable = queryerrortoastrunnable;
    }
}
