/*
 * Back-to-top click handler: jumps the panel's list to position 0 without animation and hides the
 * button until the scroll listener shows it again.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final RefreshRecyclerPanel owner;

    ScrollToTopClickListener(RefreshRecyclerPanel owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        if (owner.recyclerView != null) {
            owner.recyclerView.scrollToPosition(0);
            owner.backToTopButton.setVisibility(View.GONE);
        }
    }
}
