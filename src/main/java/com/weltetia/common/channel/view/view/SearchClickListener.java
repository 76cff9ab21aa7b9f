/*
 * Tap handler for the channel search floor: it logs the tap with the floor's jump data, then opens
 * search through DeepLinkProductListHelper with a global-purchase flag.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.view.View;

import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;

class SearchClickListener implements View.OnClickListener {
    final FloorEntity entity;
    final ChannelFloor_Search floor;

    SearchClickListener(ChannelFloor_Search floor, FloorEntity entity) {
        this.floor = floor;
        this.entity = entity;
    }

    public void onClick(View v) {
        boolean globalPurchase = true;
        this.floor.sendJumpMta(v, this.entity.jump, "GeneralChannel_Search");
        Context context = this.floor.mContext;
        // globalPurchase stays true only when searchParam exists and its globalPurchaseFilter
        // equals 1. A missing searchParam, or any other value such as 0, gives false.
        if (this.entity.searchParam == null || 1 != this.entity.searchParam.globalPurchaseFilter) {
            globalPurchase = false;
        }
        DeepLinkProductListHelper.isChannelToSearch(context, globalPurchase);
    }
}
