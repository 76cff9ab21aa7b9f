/*
 * Reloads whichever detail lists sit on tab value -1 or 0 when the view is clicked.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.fragment.JShopDynamicNormalDetailFragment;

final class DynamicDetailClickListener implements View.OnClickListener {
    final JShopDynamicDetailActivity activity;

    DynamicDetailClickListener(JShopDynamicDetailActivity jShopDynamicDetailActivity) {
        this.activity = jShopDynamicDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is disabled first and is not re-enabled in this listener.
        view.setEnabled(false);
        // Values -1 and 0 lead to the same reset: sub tab 0, an empty keyword and a reload if the
        // fragment is a JShopDynamicNormalDetailFragment.
        if (this.activity.normalDetailTab == -1 || this.activity.normalDetailTab == 0) {
            this.activity.updateSubTab(0);
            this.activity.keyword = "";
            if (this.activity.fragment != null && (this.activity.fragment instanceof JShopDynamicNormalDetailFragment)) {
                ((JShopDynamicNormalDetailFragment) this.activity.fragment).reloadData();
            }
        }
        // This check is independent of the one above, so one click can refresh both fragments.
        if (this.activity.dynamicDetailTab == -1 || this.activity.dynamicDetailTab == 0) {
            this.activity.updateDynamicTab(0);
            if (this.activity.detailFragment != null) {
                this.activity.detailFragment.refreshData();
            }
        }
    }
}
