/*
 * Opens JShopGoodShopActivity inside the host frame when the shop floor's see-more view is tapped.
 * It then records a Home_GoodShopMore click through JDMtaUtils.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.presenter.MallShopFloorModel;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * @Description  查看更多点击监听器
 */
final class ShopMoreClickListener implements View.OnClickListener {
    final MallFloor_Shop shop;
    final MallShopFloorModel shopModel;

    ShopMoreClickListener(MallFloor_Shop shop, MallShopFloorModel shopModel) {
        this.shop = shop;
        this.shopModel = shopModel;
    }

    @Override
    public final void onClick(View v) {
        // Extras are an empty cid, the categories string of the model fixed at construction, and
        // currentTab 3. No index is sent, unlike the street listener. shop.mContext must be a
        // MyActivity for the two casts that follow.
        Intent i = new Intent(shop.mContext, JShopGoodShopActivity.class);
        i.putExtra("cid", "");
        i.putExtra("categories", shopModel.getCatigoriesStr());
        i.putExtra("currentTab", 3);
        ((MyActivity)shop.mContext).startActivityInFrame(i);
        ((MyActivity) shop.mContext).overridePendingTransition(R.anim.jshop_right_in, R.anim.mall_floor_shop_stay);

        // Tracking runs after navigation has started. The source value is read with true, whereas
        // the street listener passes false.
        JDMtaUtils.onClickWithPageId(shop.mContext, "Home_GoodShopMore", MallFloor_Shop.class.getName(), shopModel.getMaiDianSourceValue(true), "Home_Main");
    }
}
