/*
 * Handles a gift view click only when jumpEntity is set, so a click before data arrives does
 * nothing. It jumps first and then logs by des. Here native_storetrend maps to the
 * ShopDynamicSpreading event name, not the ShopSpreading name the other gift listeners send.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GiftMtaClickListener implements View.OnClickListener {
    final FaxianGiftSelectionView giftView;

    GiftMtaClickListener(FaxianGiftSelectionView giftView) {
        this.giftView = giftView;
    }

    @Override
    public final void onClick(View view) {
        // Only jumpEntity is checked for null; its des is still dereferenced directly.
        if (giftView.jumpEntity != null) {
            JumpUtil.execJump((Activity) giftView.mContext, giftView.jumpEntity, 4);
            if (giftView.jumpEntity.getDes().equals("native_story")) {
                JDMtaUtils.onClick(giftView.mContext, "Discover_StorySpreading", FaxianEntryView.class.getName());
            } else if (giftView.jumpEntity.getDes().equals("native_guangguang")) {
                JDMtaUtils.onClick(giftView.mContext, "Discover_StrollSpreading", FaxianEntryView.class.getName());
            } else if (giftView.jumpEntity.getDes().equals("native_storetrend")) {
                JDMtaUtils.onClick(giftView.mContext, "Discover_ShopDynamicSpreading", FaxianEntryView.class.getName());
            }
        }
    }

}
