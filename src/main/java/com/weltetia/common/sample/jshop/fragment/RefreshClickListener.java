/*
 * Handles the refresh button: it disables the clicked view, clears the activity's sub-root view,
 * and fetches follows again for the fragment's current categoryId.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final JShopMyFragment fragment;
    RefreshClickListener(JShopMyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        // 防止重复刷新
        v.setEnabled(false);
        fragment.activity.setSubRootView(null);
        fragment.fetchFollows(fragment.categoryId);
    }
}
