/*
 * Click handler for the promotion bubble. A hidden bubble is animated and the click is reported to
 * analytics, while a shown bubble passes the click to the owner's listener.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.home.JDPersonalFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PromotionClickListener implements View.OnClickListener {

    final PromotionBubble owner;

    PromotionClickListener(PromotionBubble owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.isHidden()) {
            owner.animate(true);
            JDMtaUtils.onClickWithPageId(owner.mActivity, "MyJD_MyStreetPopUp", JDPersonalFragment.class.getName(), "MyJD_Main");
        } else if (owner.isShow()) {
            // The listener is optional; with none set, the click only restarts the timer.
            if (owner.listener != null) {
                owner.listener.onPromotionClick();
            }
            // 点击后重新计时5秒
            owner.scheduleAutoHide();
        }
    }
}
