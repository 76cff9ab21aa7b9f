/*
 * Handles the "more" link of the horizontal SKU floor: it records a tracking event with the srv
 * value of the floor bottom's jump, then opens that jump target.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HorizonSkusMoreClickListener implements View.OnClickListener {
    /**
     * Field holder.
     */
    final ChannelFloor_HorizonSkusView.SkuPagerAdapter holder;

    /**
     * Constructor for HorizonSkusMoreClickListener.
     *
     * @param holder SkuPagerAdapter
     */
    HorizonSkusMoreClickListener(ChannelFloor_HorizonSkusView.SkuPagerAdapter holder) {
        this.holder = holder;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        // Tracking is not wrapped in a try here. An exception from it, or a null fbottom or jump,
        // also prevents the jump below.
        JDMtaUtils.sendCommonData(
                holder.view.mContext,
                "GeneralChannel_SingleProduct_More",
                "",
                "",
                holder.view.mContext,
                holder.floor.fbottom.jump.getSrv(),
                "",
                "",
                "GeneralChannel_MixPage",
                null);
        JumpUtil.execJump(holder.view.mContext, holder.floor.fbottom.jump, 3);
    }
}
