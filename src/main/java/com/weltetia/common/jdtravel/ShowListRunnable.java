/*
 * Posted after a good boarder list reply. It hides the error layout and shows the list, the
 * reverse of the two error runnables.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ShowListRunnable implements Runnable {
    final IntBoarderListFetchListener listener;

    ShowListRunnable(IntBoarderListFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.errorLayout.setVisibility(View.GONE);
        this.listener.activity.mList.setVisibility(View.VISIBLE);
    }
}
