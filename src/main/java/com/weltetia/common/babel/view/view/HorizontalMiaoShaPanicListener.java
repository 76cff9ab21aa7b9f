/*
 * Runs the same jump and Babel_RushMore report as the floor's click listener when the
 * PanicRefreshCallback's onLoadMore fires. A tap and a load-more on the horizontal MiaoSha floor
 * therefore open the same waresListConfig target.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HorizontalMiaoShaPanicListener implements MallFloor_PanicRecyclerView.PanicRefreshCallback {
    final BabelHorizontalMiaoShaView miaoShaView;

    HorizontalMiaoShaPanicListener(BabelHorizontalMiaoShaView view) {
        this.miaoShaView = view;
    }

    @Override
    public final void onLoadMore() {
        // When floorData, waresListConfig or jump is null, the load-more callback does nothing,
        // since the report needs jump.getSrv().
        if (this.miaoShaView.floorData != null && this.miaoShaView.floorData.waresListConfig != null && this.miaoShaView.floorData.waresListConfig.jump != null) {
            JumpUtil.execJump(this.miaoShaView.activity, this.miaoShaView.floorData.waresListConfig.jump, 6);
            JDMtaUtils.onClick(this.miaoShaView.getContext(), "Babel_RushMore", this.miaoShaView.floorData.activityId, this.miaoShaView.floorData.waresListConfig.jump.getSrv(), this.miaoShaView.floorData.pageId);
        }

    }
}
