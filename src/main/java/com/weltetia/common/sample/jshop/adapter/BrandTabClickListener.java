/*
 * Turns a tap on a brand tab row into selectTab(position) on the adapter's context, cast to
 * JShopGoodShopActivity; any other context type makes the cast throw ClassCastException.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.common.sample.jshop.JShopGoodShopActivity;

final class BrandTabClickListener implements View.OnClickListener {
    final BrandTabAdapter adapter;
    final int position;

    BrandTabClickListener(BrandTabAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((JShopGoodShopActivity) adapter.mContext).selectTab(this.position);
    }
}
