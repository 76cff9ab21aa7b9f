/*
 * Click handler for the bubble image: a tap on a tucked bubble reveals it with animation and
 * records a click event, while a tap on a fully shown bubble notifies the listener and restarts
 * the auto-hide timer.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.home.JDPersonalFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BubbleClickListener implements View.OnClickListener {
    final PromotionBubble owner;

    BubbleClickListener(PromotionBubble promotionBubble) {
        this.owner = promotionBubble;
    }

    @Override
    public void onClick(View v) {
        // In slide mode a moving bubble is neither hidden nor shown, so a tap during the animation
        // does nothing.
        if (owner.isHidden()) {
            owner.toggle(true);
            JDMtaUtils.onClickWithPageId(owner.mActivity, "MyJD_MyStreetPopUp", JDPersonalFragment.class.getName(), "MyJD_Main");
        } else if (owner.isShow()) {
            if (owner.listener != null) {
                owner.listener.onBubbleClick();
            }
            owner.scheduleAutoHide();
        }
    }
    
}
