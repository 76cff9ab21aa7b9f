/*
 * Opens search from the search floor. A tap sends a tracking event for the floor's jump and then
 * starts search, asking for a global-purchase filter only when the floor's search parameters set
 * globalPurchaseFilter to 1.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchLauncher;
import com.weltetia.common.channel.model.entity.FloorEntity;

final class SearchFloorClickListener implements View.OnClickListener {
    /**
     * Field floor.
     */
    final ChannelFloor_Search floor;
    /**
     * Field floorEntity.
     */
    final FloorEntity floorEntity;

    /**
     * Constructor for SearchFloorClickListener.
     *
     * @param floor       ChannelFloor_Search
     * @param floorEntity FloorEntity
     */
    SearchFloorClickListener(ChannelFloor_Search floor, FloorEntity floorEntity) {
        this.floor = floor;
        this.floorEntity = floorEntity;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        floor.sendMta(floorEntity.jump, "GeneralChannel_Search");
        // A null searchParam, or any value other than 1, starts search without that filter.
        SearchLauncher.startSearch(
                floor.mContext,
                floorEntity.searchParam != null && 1 == floorEntity.searchParam.globalPurchaseFilter);
    }
}
