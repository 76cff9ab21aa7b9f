/*
 * Hides the floating banner on a tap and, when it has a float entity, reports
 * "Babel_FloatingPicClose".
 */
package com.weltetia.common.babel.view.view.floating;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 关闭浮层banner
 */
class CloseButtonClickListener implements View.OnClickListener {
    final BabelFloatBanner banner;

    CloseButtonClickListener(BabelFloatBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Hiding comes first and happens whether or not an entity is set.
        banner.setVisibility(View.GONE);
        if (banner.mFloatEntity != null) {
            // Reports the entity's own srv rather than a jump's, so it works for a banner without
            // a jump.
            JDMtaUtils.onClick(banner.getContext(), "Babel_FloatingPicClose", banner.mFloatEntity.p_activityId, banner.mFloatEntity.srv, banner.mFloatEntity.p_pageId);
        }
    }
}
