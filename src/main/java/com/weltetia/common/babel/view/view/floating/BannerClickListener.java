/*
 * On a tap of the floating banner, runs its float entity's jump and reports "Babel_FloatingPic"
 * with the entity's activity id, the jump's srv and the page id.
 */
package com.weltetia.common.babel.view.view.floating;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击浮层banner：按jump跳转并上报
 */
class BannerClickListener implements View.OnClickListener {
    final BabelFloatBanner banner;

    BannerClickListener(BabelFloatBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The entity is read at tap time; with no entity or no jump, the tap does nothing.
        if (banner.mFloatEntity != null && banner.mFloatEntity.jump != null) {
            JumpUtil.execJump(banner.getContext(), banner.mFloatEntity.jump, 6);
            JDMtaUtils.onClick(banner.getContext(), "Babel_FloatingPic", banner.mFloatEntity.p_activityId, banner.mFloatEntity.jump.getSrv(), banner.mFloatEntity.p_pageId);
        }
    }
}
