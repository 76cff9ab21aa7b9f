/*
 * Opens a banner's jump target when the banner is tapped, then records the click against the list
 * page.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.worthbuy.model.entity.BannerEntity2;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Listener of banner clicking.
 */
final class BannerClickListener implements View.OnClickListener {
    final BannerViewHolder holder;
    final BannerEntity2 banner;

    BannerClickListener(BannerViewHolder holder, BannerEntity2 banner) {
        this.holder = holder;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        // The jump uses the banner captured when this listener was built, not the holder's current
        // data. The 4 is passed to JumpUtil as it stands.
        JumpUtil.execJump(holder.context, banner.jumpEntity, 4);
        JDMtaUtils.onClickWithPageId(holder.context, "WorthBuyList_Banner", WorthbuyListActivity.class.getSimpleName(), "WorthBuy_List");
    }
}
