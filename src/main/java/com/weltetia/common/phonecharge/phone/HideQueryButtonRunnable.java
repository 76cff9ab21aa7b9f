/*
 * Hides the fragment's delete_click, reached through QueryErrorToastRunnable's listener. That
 * runnable posts this with a 500 delay after a failed query.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideQueryButtonRunnable implements Runnable {

    @Override
    public final void run() {
        queryRunnable.listener.fragment.delete_click.setVisibility(View.GONE);
    }

    final QueryErrorToastRunnable queryRunnable;

    HideQueryButtonRunnable(QueryErrorToastRunnable queryerrortoastrunnable) {
        queryRunnable = queryerrortoastrunnable;
    }
}
