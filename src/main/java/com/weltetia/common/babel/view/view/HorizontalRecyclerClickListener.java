/*
 * On a tap, opens the jump target set in the horizontal recycler floor's waresListConfig. It then
 * reports a Babel_CommonMore click with the floor's activity and page ids.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HorizontalRecyclerClickListener implements View.OnClickListener {
    final BabelHorizontalRecyclerView recyclerView;

    HorizontalRecyclerClickListener(BabelHorizontalRecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public final void onClick(View view) {
        // The whole chain floorData, waresListConfig and jump must be non-null; otherwise the tap
        // is ignored, since the report reads jump.getSrv().
        if (this.recyclerView.floorData != null && this.recyclerView.floorData.waresListConfig != null && this.recyclerView.floorData.waresListConfig.jump != null) {
            JumpUtil.execJump(this.recyclerView.activity, this.recyclerView.floorData.waresListConfig.jump, 6);
            JDMtaUtils.onClick(this.recyclerView.getContext(), "Babel_CommonMore", this.recyclerView.floorData.activityId, this.recyclerView.floorData.waresListConfig.jump.getSrv(), this.recyclerView.floorData.pageId);
        }

    }
}
