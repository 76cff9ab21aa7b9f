/*
 * Forwards a tap on a row's description text to that same row's secKillLayout, so the tap runs
 * whatever listener DynamicItemAdapter last set on that layout.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    ActivityClickListener(DynamicItemAdapter adapter, JShopIndependentDynamicFragment.SecKillViewHolder holder) {
        this.adapter = adapter;
        this.holder=holder;
    }
    final DynamicItemAdapter adapter;
    final JShopIndependentDynamicFragment.SecKillViewHolder holder;
    @Override
    public final void onClick(View view) {
        holder.secKillLayout.performClick();
    }
}
