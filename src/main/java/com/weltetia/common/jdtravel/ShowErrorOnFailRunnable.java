/*
 * Posted on a transport error for the boarder list. It shows the error layout and hides the list,
 * the same as the bad-reply path.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ShowErrorOnFailRunnable implements Runnable {
    final IntBoarderListFetchListener listener;

    ShowErrorOnFailRunnable(IntBoarderListFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.errorLayout.setVisibility(View.VISIBLE);
        this.listener.activity.mList.setVisibility(View.GONE);
    }
}
