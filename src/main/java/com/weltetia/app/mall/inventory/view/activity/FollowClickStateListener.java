package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

/**
 * While a follow request runs, the content mask (which swallows touches) covers the detail; it
 * goes away when the button reports that the loading may close.
 */
class FollowClickStateListener implements CustomFollowButton.OnClickStateListener {
    final InventoryDetailActivity activity;

    FollowClickStateListener(InventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickStateChanged(boolean closeLoading) {
        activity.contentOverlay.setVisibility(closeLoading ? View.GONE : View.VISIBLE);
    }
}
