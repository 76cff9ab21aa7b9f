/*
 * Switches the screen reached through a BoarderListListener's activity field to its error state,
 * showing errorLayout and removing mList from the layout.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class ShowErrorLayoutRunnable implements Runnable {
    final BoarderListListener holder;

    ShowErrorLayoutRunnable(BoarderListListener listener) {
        holder = listener;
    }

    @Override
    public final void run() {
        holder.activity.errorLayout.setVisibility(View.VISIBLE);
        holder.activity.mList.setVisibility(View.GONE);
    }
}
