/*
 * Opens product detail for the seckill page bound to one holder, using the adapter's owner for the
 * channel and source. The sku is read when the click happens, not when the listener is built.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;

/**
 * 点秒杀商品页：打开它的商品详情
 */
class ItemClickListener implements View.OnClickListener {
    final MiaoShaChannelView$ViewPagerAdapter adapter;
    final MiaoShaItemHolder holder;

    ItemClickListener(MiaoShaChannelView$ViewPagerAdapter adapter, MiaoShaItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Long.valueOf throws NumberFormatException if sku is null or not a decimal number, so a
        // holder needs its sku set before it can be clicked.
        ProductNavigator.startProductDetail(adapter.owner.channel, Long.valueOf(holder.sku), null, adapter.owner.sourceEntity);
    }
}
