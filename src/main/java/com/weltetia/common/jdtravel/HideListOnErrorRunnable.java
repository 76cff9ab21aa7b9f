/*
 * Posted when the linkman list request fails. It hides both the error layout and the list on the
 * UI thread.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class HideListOnErrorRunnable implements Runnable {
    final LinkmanListLoadListener listener;
    HideListOnErrorRunnable(LinkmanListLoadListener linkmanListLoadListener) {
        listener = linkmanListLoadListener;
    }

    @Override
    public final void run() {
        listener.activity.errorLayout.setVisibility(View.GONE);
        listener.activity.mList.setVisibility(View.GONE);
    }
}
