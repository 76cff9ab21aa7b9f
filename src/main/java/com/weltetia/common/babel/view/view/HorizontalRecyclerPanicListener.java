/*
 * Runs the same jump and Babel_CommonMore report as the horizontal recycler floor's click
 * listener, triggered when the PanicRefreshCallback's onLoadMore fires. Tap and load-more
 * therefore open the same waresListConfig target.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HorizontalRecyclerPanicListener implements MallFloor_PanicRecyclerView.PanicRefreshCallback {
    final BabelHorizontalRecyclerView recyclerView;

    HorizontalRecyclerPanicListener(BabelHorizontalRecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public final void onLoadMore() {
        // With no configured target anywhere along the chain, the callback returns without jumping
        // or reporting.
        if (this.recyclerView.floorData != null && this.recyclerView.floorData.waresListConfig != null && this.recyclerView.floorData.waresListConfig.jump != null) {
            JumpUtil.execJump(this.recyclerView.activity, this.recyclerView.floorData.waresListConfig.jump, 6);
            JDMtaUtils.onClick(this.recyclerView.getContext(), "Babel_CommonMore", this.recyclerView.floorData.activityId, this.recyclerView.floorData.waresListConfig.jump.getSrv(), this.recyclerView.floorData.pageId);
        }

    }
}
