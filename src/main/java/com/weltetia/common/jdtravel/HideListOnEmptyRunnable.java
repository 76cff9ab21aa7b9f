/*
 * Posted when the linkman list response has a code other than "0" or has no result array. It hides
 * both the error layout and the list.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class HideListOnEmptyRunnable implements Runnable {
    final LinkmanListLoadListener listener;

    HideListOnEmptyRunnable(LinkmanListLoadListener linkmanListLoadListener) {
        listener = linkmanListLoadListener;
    }

    @Override
    public final void run() {
        listener.activity.errorLayout.setVisibility(View.GONE);
        listener.activity.mList.setVisibility(View.GONE);
    }
}
