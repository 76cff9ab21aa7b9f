/*
 * On a tap, opens the jump target set in the floor's waresListConfig for the horizontal MiaoSha
 * floor. It then reports a Babel_RushMore click with the floor's activity and page ids.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HorizontalMiaoShaClickListener implements View.OnClickListener {
    final BabelHorizontalMiaoShaView miaoShaView;

    HorizontalMiaoShaClickListener(BabelHorizontalMiaoShaView view) {
        this.miaoShaView = view;
    }

    @Override
    public final void onClick(View view) {
        // Every link of floorData, waresListConfig and jump must be non-null, or the tap does
        // nothing, because the report reads jump.getSrv().
        if (this.miaoShaView.floorData != null && this.miaoShaView.floorData.waresListConfig != null && this.miaoShaView.floorData.waresListConfig.jump != null) {
            JumpUtil.execJump(this.miaoShaView.activity, this.miaoShaView.floorData.waresListConfig.jump, 6);
            JDMtaUtils.onClick(this.miaoShaView.getContext(), "Babel_RushMore", this.miaoShaView.floorData.activityId, this.miaoShaView.floorData.waresListConfig.jump.getSrv(), this.miaoShaView.floorData.pageId);
        }

    }
}
