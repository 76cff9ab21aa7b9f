/*
 * Posted after the linkman list is parsed and handed to the adapter; it hides the error layout and
 * makes the list visible.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ShowLinkmanListRunnable implements Runnable {
    final LinkmanListLoadListener listener;
    ShowLinkmanListRunnable(LinkmanListLoadListener linkmanListLoadListener) {
        listener = linkmanListLoadListener;
    }

    @Override
    public final void run() {
        listener.activity.errorLayout.setVisibility(View.GONE);
        listener.activity.mList.setVisibility(View.VISIBLE);
    }
}
