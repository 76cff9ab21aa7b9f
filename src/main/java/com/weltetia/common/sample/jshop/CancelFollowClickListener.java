/*
 * Hides the activity's cancel-follow layout on click, using GONE so the layout no longer takes up
 * space.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;

final class CancelFollowClickListener implements View.OnClickListener {
    CancelFollowClickListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        activity.findViewById(R.id.jshop_cancel_follow_layout).setVisibility(View.GONE);
    }
}
