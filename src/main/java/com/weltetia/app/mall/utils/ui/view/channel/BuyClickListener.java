/*
 * Handles the buy button of one seckill item, using state kept in the item's holder. For types 3
 * and 4 it asks the channel view to switch the reminder, flips switchOn, and repaints the button
 * from the owner's lists keyed by type. For types 1 and 2 it opens product detail by sku.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.view.View;

import com.weltetia.app.mall.mobileChannel.MiaoShaProduct;
import com.weltetia.app.mall.utils.ProductNavigator;

/**
 * 秒杀商品页右侧的按钮：未开抢（状态 3、4）时开关开抢提醒，已开抢（1、2）时打开商品详情去抢，
 * 已结束或不在售（0）时不做什么。
 */
class BuyClickListener implements View.OnClickListener {
    final MiaoShaChannelView$ViewPagerAdapter adapter;
    final MiaoShaItemHolder holder;
    final MiaoShaProduct product;

    BuyClickListener(MiaoShaChannelView$ViewPagerAdapter adapter, MiaoShaItemHolder holder, MiaoShaProduct product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        MiaoShaChannelView owner = adapter.owner;
        if (holder.type == 3 || holder.type == 4) {
            // switchReminder receives switchOn as it was before the click; the holder flips only
            // after the call returns.
            MiaoShaChannelView.switchReminder(owner, v, holder.id, product.getName(), holder.buttonText.getText().toString(),
                    holder.id, holder.switchOn, product.getStartRemain());
            holder.switchOn = !holder.switchOn;
            // The type follows the new switch state, e.g. 3 with switchOn false becomes switchOn
            // true and type 4, whose title, color and background are then applied.
            holder.type = holder.switchOn ? 4 : 3;
            holder.buttonText.setText(owner.titles1.get(holder.type));
            holder.buttonText.setTextColor(owner.fg1.get(holder.type).intValue());
            holder.rightBoxLayout.setBackgroundResource(owner.bgs1.get(holder.type).intValue());
        } else if (holder.type == 1 || holder.type == 2) {
            ProductNavigator.startProductDetail(owner.channel, Long.valueOf(holder.sku), product.getName(), owner.sourceEntity);
        }
    }
}
