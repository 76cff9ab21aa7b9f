package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A product picture of a shop page of the sliding shop floor (direct link): opens the product's
 * jump. Nothing happens when the jump is null.
 */
class ShopImageClickListener implements View.OnClickListener {
    final BabelShopHorizontalView shopView;
    final JumpEntity jumpEntity;
    final ShopEntity shop;

    ShopImageClickListener(BabelShopHorizontalView shopView, JumpEntity jumpEntity, ShopEntity shop) {
        this.shopView = shopView;
        this.jumpEntity = jumpEntity;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        if (jumpEntity != null) {
            JumpUtil.execJump(shopView.mContext, jumpEntity, 3);
            JDMtaUtils.onClick(shopView.mContext, "Babel_Shop", shop.p_activityId, jumpEntity.getSrv(), shop.p_pageId);
        }
    }
}
