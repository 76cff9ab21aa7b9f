/*
 * Click handler for a shop row's follow button. It stores the clicked row index on the adapter,
 * closes any open popup, and hands FollowAfterLoginRunnable to the login helper.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

final class ShopFavClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;
    final com.weltetia.common.sample.jshop.ShopListAdapter.ShopViewHolder holder;

    ShopFavClickListener(ShopListAdapter shopListAdapter, com.weltetia.common.sample.jshop.ShopListAdapter.ShopViewHolder shopViewHolder) {
        adapter = shopListAdapter;
        holder = shopViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws if the tag is not an Integer, and the index is saved on the adapter
        // before the login step begins.
        adapter.selectedIndex = (Integer) view.getTag();
        if (adapter.getPopupLayout() != null) {
            adapter.getPopupLayout().setVisibility(View.GONE);
            adapter.setPopupLayout(null);
        }

        LoginUser.getInstance().executeLoginRunnable(adapter.activity, new FollowAfterLoginRunnable(this));
    }
}
