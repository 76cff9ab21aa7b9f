package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The follow box of a shop with three products (shopping_guide_4): follows or stops following the
 * shop after sign-in, then shows the heart and the followers' count or "followed".
 */
class FollowClickListener implements View.OnClickListener, BabelShopView.FollowCallback {
    final BabelShopView shopView;

    FollowClickListener(BabelShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onClick(View v) {
        shopView.followVender(this);
    }

    @Override
    public void onFollowResult(boolean followResult) {
        if (followResult) {
            shopView.img2.setImageResource(R.drawable.followed);
            shopView.attention.setText(shopView.getContext().getText(R.string.babel_shop_followed));
        } else {
            shopView.img2.setImageResource(R.drawable.unfollowed);
            shopView.attention.setText(shopView.mEntity.atten);
        }
    }
}
