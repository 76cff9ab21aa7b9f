/*
 * Handles a plain view click on the gift view the same way as the adapter callback: it jumps to
 * jumpEntity, then logs one of three events chosen by des. The match uses equals, so case and
 * spacing must agree exactly.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GiftJumpClickListener implements View.OnClickListener {
    final FaxianGiftSelectionView giftView;

    GiftJumpClickListener(FaxianGiftSelectionView giftView) {
        this.giftView = giftView;
    }

    @Override
    public final void onClick(View view) {
        // The jump happens before the des check, so an unmatched des still navigates; jumpEntity
        // must already be set.
        JumpUtil.execJump((Activity) giftView.mContext, giftView.jumpEntity, 4);
        if (giftView.jumpEntity.getDes().equals("native_story")) {
            JDMtaUtils.onClick(giftView.mContext, "Discover_StorySpreading", FaxianEntryView.class.getName());
        } else if (giftView.jumpEntity.getDes().equals("native_guangguang")) {
            JDMtaUtils.onClick(giftView.mContext, "Discover_StrollSpreading", FaxianEntryView.class.getName());
        } else if (giftView.jumpEntity.getDes().equals("native_storetrend")) {
            JDMtaUtils.onClick(giftView.mContext, "Discover_ShopSpreading", FaxianEntryView.class.getName());
        }
    }

}
