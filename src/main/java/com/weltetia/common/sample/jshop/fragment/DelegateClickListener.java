/*
 * Passes any click on the view it is attached to on to the holder's contentLayout by calling
 * performClick, so the tap runs whatever click handling contentLayout already has.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class DelegateClickListener implements View.OnClickListener {
    final ShopDynamicAdapter2 adapter;
    final JShopDynamicFragment.SecKillViewHolder holder;

    DelegateClickListener(ShopDynamicAdapter2 adapter, JShopDynamicFragment.SecKillViewHolder shopDynamicHolder) {
        this.adapter = adapter;
        this.holder = shopDynamicHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.contentLayout.performClick();
    }
}
