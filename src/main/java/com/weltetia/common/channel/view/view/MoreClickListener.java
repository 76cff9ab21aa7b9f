/*
 * Tap handler for the "more" item of the horizontal SKU pager: sends the more-products analytics
 * event and then runs the floor's bottom jump.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MoreClickListener implements View.OnClickListener {
    final ChannelFloor_HorizonSkusView.HorizonSkusPagerAdapter holder;

    MoreClickListener(ChannelFloor_HorizonSkusView.HorizonSkusPagerAdapter holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        // Both lines read floorEntity.fbottom.jump directly, so they rely on it being set. The
        // event is sent before the jump starts.
        JDMtaUtils.sendCommonData(this.holder.view.mContext, "GeneralChannel_SingleProduct_More", "", "", this.holder.view.mContext, this.holder.floorEntity.fbottom.jump.getSrv(), "", "", "GeneralChannel_MixPage", null);
        JumpUtil.execJump(this.holder.view.mContext, this.holder.floorEntity.fbottom.jump, 3);
    }
}
