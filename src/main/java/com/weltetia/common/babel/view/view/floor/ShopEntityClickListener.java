/*
 * Opens a shop's jump when its card in the horizontal shop pager is clicked and reports the click
 * with the shop's own activity and page ids; shops without a jump ignore clicks.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopEntityClickListener implements View.OnClickListener {
    final BabelShopHorizontalView.ShopPagerAdapter shopHorizontal;
    final ShopEntity shopEntity;

    ShopEntityClickListener(BabelShopHorizontalView.ShopPagerAdapter shopHorizontal, ShopEntity shopEntity) {
        this.shopHorizontal = shopHorizontal;
        this.shopEntity = shopEntity;
    }

    @Override
    public void onClick(View v) {
        if (null != shopEntity.jump) {
            // Context comes from the pager adapter's owner view.
            JumpUtil.execJump(shopHorizontal.owner.mContext, shopEntity.jump, 3);
            JDMtaUtils.onClick(shopHorizontal.owner.mContext, "Babel_Shop", shopEntity.p_activityId, shopEntity.jump.getSrv(), shopEntity.p_pageId);
        }
    }
}
