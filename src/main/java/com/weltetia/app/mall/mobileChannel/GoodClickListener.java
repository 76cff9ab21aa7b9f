/*
 * Turns the good's sku into a number and opens the product detail page with the good's name and a
 * phoneOnly source tagged with the same sku.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.common.entity.SourceEntity;

/**
 * 点商品行打开它的商品详情，来源记为手机专享频道
 */
class GoodClickListener implements View.OnClickListener {
    final MyActivity activity;
    final GoodProductModel good;

    GoodClickListener(MyActivity activity, GoodProductModel good) {
        this.activity = activity;
        this.good = good;
    }

    @Override
    public void onClick(View v) {
        try {
            ProductNavigator.startProductDetail(activity, Long.valueOf(good.sku), good.name, new SourceEntity("phoneOnly", good.sku));
        } catch (NumberFormatException e) {
            // A sku that is not a whole number, or is null, throws here and the click opens
            // nothing.
            e.printStackTrace();
        }
    }
}
