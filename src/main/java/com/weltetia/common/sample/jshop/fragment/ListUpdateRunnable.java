/*
 * Updates a JShopDynamicFragment after a list page arrives. It shows the list, hides the no-data
 * view and completes the refresh. It then uses the item count and page number to choose between
 * colouring the list background, showing the empty view, or posting a one-time delayed
 * PostLoadRunnable that hands json to handleUpdateInfo.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import com.weltetia.common.R;
import com.weltetia.common.sample.jshop.JshopDynaFragmentActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class ListUpdateRunnable implements Runnable {
    final DynamicListLoader loader;
    final ArrayList items;
    final JSONObjectProxy json;

    ListUpdateRunnable(DynamicListLoader loader, ArrayList items, JSONObjectProxy json) {
        this.loader = loader;
        this.items = items;
        this.json = json;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.loader.fragment.mNoDataView.setVisibility(View.GONE);
        this.loader.fragment.pullRefreshList.setVisibility(View.VISIBLE);
        this.loader.fragment.pullRefreshList.setBackgroundResource(R.drawable.none);
        this.loader.fragment.pullRefreshList.onRefreshComplete();
        // How the case is chosen: 1 or 2 items on page 1 take the else branch and colour the
        // background. 0 items on page 1 show the empty view. 5 items on page 1 inside a
        // JshopDynaFragmentActivity schedule the tip, once. Any later page does none of these.
        if (this.items.size() <= 0 || this.items.size() > 2 || this.loader.getPageNum().intValue() > 1) {
            if (this.items.size() <= 0 && this.loader.getPageNum().intValue() <= 1) {
                this.loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
                this.loader.fragment.pullRefreshList.setVisibility(View.GONE);
                this.loader.fragment.showEmptyView();
            } else if (this.items.size() > 0 && this.loader.getPageNum().intValue() <= 1 && (this.loader.fragment.mActivity instanceof JshopDynaFragmentActivity) && !this.loader.fragment.hasShownTip) {
                // Set before posting, so a later load in the same fragment does not schedule the
                // tip again.
                this.loader.fragment.hasShownTip = true;
                this.loader.fragment.post(new PostLoadRunnable(this), 100);
            }
        } else {
            this.loader.fragment.pullRefreshList.setBackgroundColor(this.loader.fragment.getResources().getColor(com.weltetia.app.mall.R.color.jshop_dynamic_item_shop_footer));
        }
    }
}
