/*
 * Handles a tap on a list banner by running the banner entity's jump from the adapter's activity
 * and reporting it as a "Discover_Banner" click, tagged with the activity class and the jump's
 * srv.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BannerClickListener implements View.OnClickListener {
    final FaxianAtcListRecyclerAdapter.ImageViewHolder viewHolder;

    BannerClickListener(FaxianAtcListRecyclerAdapter.ImageViewHolder holder) {
        viewHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when the holder has no entity or the entity has no jump. In that case
        // neither the jump nor the report runs.
        if (viewHolder.entity != null && viewHolder.entity.jump != null) {
            JumpUtil.execJump(viewHolder.adapter.activity, viewHolder.entity.jump, 4);
            //上报数据:跳转广告页
            JDMtaUtils.onClick(viewHolder.adapter.activity, "Discover_Banner",
                    viewHolder.adapter.activity.getClass().getName(),
                    TextUtils.isEmpty(viewHolder.entity.jump.getSrv()) ? "" : viewHolder.entity.jump.getSrv());
        }
    }
}
