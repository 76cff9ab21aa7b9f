/*
 * Hides the fragment's delete_click, reached through the listener of the RequestErrorToastRunnable
 * that posts this with a 500 delay.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class HideDeleteButtonAfterErrorRunnable implements Runnable {

    @Override
    public final void run() {
        errorToastRunnable.listener.fragment.delete_click.setVisibility(View.GONE);
    }

    final RequestErrorToastRunnable errorToastRunnable;

    HideDeleteButtonAfterErrorRunnable(RequestErrorToastRunnable requesterrortoastrunnable) {
        errorToastRunnable = requesterrortoastrunnable;
    }
}
