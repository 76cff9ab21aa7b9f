/*
 * Opens JShopGoodShopActivity inside the host frame from the shop floor and then records a
 * Home_StreetSlideIn click. Categories, list size and tracking data are all read from the floor's
 * presenter at tap time.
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
 * @Description 首页商店楼层 逛精选街跳转
 */
final class ShopStreetClickListener implements View.OnClickListener {
    final MallFloor_Shop shop;

    ShopStreetClickListener(MallFloor_Shop shop) {
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        Intent goodStoreIntent = new Intent(shop.mContext, JShopGoodShopActivity.class);
        goodStoreIntent.putExtra("cid", "");
        goodStoreIntent.putExtra("categories", shop.getPresenter().getCatigoriesStr());
        // index is the presenter list's current size, for example 6 when six entries are loaded.
        goodStoreIntent.putExtra("index", shop.getPresenter().getList().size());
        goodStoreIntent.putExtra("currentTab", 3);
        ((MyActivity)shop.mContext).startActivityInFrame(goodStoreIntent);
        ((MyActivity) shop.mContext).overridePendingTransition(R.anim.jshop_right_in, R.anim.mall_floor_shop_stay);
        // mContext must be a MyActivity for the two casts above. The tracking source value is read
        // with false, whereas the see-more listener passes true.
        JDMtaUtils.onClickWithPageId(shop.mContext, "Home_StreetSlideIn", MallFloor_Shop.class.getName(), shop.getPresenter().getMaiDianSourceValue(false), "Home_Main");

    }
}
