/*
 * Handles the to-top button: jumps the list to its first position and hides the button at once,
 * without waiting for the scroll listener to recompute the offset.
 */
package com.weltetia.app.mall.settlement.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

final class ScrollToTopClickListener implements View.OnClickListener {
    final NotifyMessageBar owner;
    final ListView listView;
    final ImageView topButton;

    ScrollToTopClickListener(NotifyMessageBar notifyMessageBar, ListView listView, ImageView imageView) {
        this.owner = notifyMessageBar;
        this.listView = listView;
        this.topButton = imageView;
    }

    @Override
    public final void onClick(View view) {
        this.listView.setSelection(0);
        this.topButton.setVisibility(View.GONE);
    }
}
