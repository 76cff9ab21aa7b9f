package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The follow button of the shop entrance (shop_entrance_0): follows or stops following the shop
 * after sign-in and shows the button of the state the server answers.
 */
class ShopEntranceClickListener implements View.OnClickListener, BabelShopView.FollowCallback {
    final BabelShopView shopView;

    ShopEntranceClickListener(BabelShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onClick(View v) {
        shopView.followVender(this);
    }

    @Override
    public void onFollowResult(boolean followResult) {
        shopView.img2.setImageResource(followResult ? R.drawable.babel_shop_entrance_attened : R.drawable.babel_shop_entrance_unatten);
    }
}
