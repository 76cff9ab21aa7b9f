/*
 * Handles an item click from the gift selection adapter. It first jumps to the gift view's current
 * jumpEntity. Then, for three known des values, it records a click event tagged with
 * FaxianEntryView's class name. Any other des jumps without an event.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.app.Activity;

import com.weltetia.app.mall.faxian.view.adapter.FaxianGiftSelectionRecyclerAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GiftItemCallbackImpl implements FaxianGiftSelectionRecyclerAdapter.GiftSelectionListener {
    final FaxianGiftSelectionView giftView;

    GiftItemCallbackImpl(FaxianGiftSelectionView giftView) {
        this.giftView = giftView;
    }

    @Override
    public final void onItemClick() {
        // mContext must be an Activity, and jumpEntity and its des must be non-null, because all
        // three are used here without checks.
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
