/*
 * Click listener holding a JShopDynamicDetailActivity whose onClick takes no action.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class DynamicDetailClickListener2 implements View.OnClickListener {
    private final JShopDynamicDetailActivity activity;
    DynamicDetailClickListener2(JShopDynamicDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
    }
}
