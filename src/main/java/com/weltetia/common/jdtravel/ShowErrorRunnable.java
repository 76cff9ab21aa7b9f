/*
 * Posted when the boarder list reply has a code other than "0" or no result. It shows the error
 * layout and hides the list.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ShowErrorRunnable implements Runnable {
    final IntBoarderListFetchListener listener;

    ShowErrorRunnable(IntBoarderListFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.errorLayout.setVisibility(View.VISIBLE);
        this.listener.activity.mList.setVisibility(View.GONE);
    }
}
