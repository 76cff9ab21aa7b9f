package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The product ad floor's picture (style advertProduct_theme_2): opens the picture's jump.
 */
final class ThemeTwoClickListener implements View.OnClickListener {
    final BabelAdProductLayout layout;

    ThemeTwoClickListener(BabelAdProductLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Without jump data, the tap neither navigates nor is tracked.
        if (layout.mEntity != null && layout.mEntity.jump != null) {
            JumpUtil.execJump(layout.getContext(), layout.mEntity.jump, 6);
            JDMtaUtils.onClick(layout.getContext(), "Babel_CombiPic", layout.mEntity.p_activityId, layout.mEntity.jump.getSrv(), layout.mEntity.p_pageId);
        }
    }
}
