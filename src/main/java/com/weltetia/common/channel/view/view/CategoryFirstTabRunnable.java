/*
 * Selects a first-level category tab. It shows the category grid, resets the grid adapter's
 * selected position and logs the tab to analytics. It then opens the tab's first sub-category as
 * if that sub-category were tapped at position 0.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryFirstTabRunnable implements Runnable {
    final CategoryEntity entity;
    final ChannelFloor_Category category;

    CategoryFirstTabRunnable(ChannelFloor_Category category, CategoryEntity entity) {
        this.category = category;
        this.entity = entity;
    }

    public void run() {
        this.category.showGridView();
        this.category.categoryAdapter.selectedPosition = Integer.MAX_VALUE;
        // The label joins identityId and title, so 12 and "Fruit" give "12_Fruit". A tracking
        // error is caught here, which means the onClick call below still runs.
        try {
            JDMtaUtils.sendCommonData(this.category.mContext, "GeneralChannel_ProductListFirstTab", new StringBuilder(String.valueOf(this.entity.identityId)).append("_").append(this.entity.title).toString(), "", this.category.mContext.getClass().getName(), this.entity.srv, "", "", "GeneralChannel_MixPage", "");
            Log.s("分类埋点GeneralChannel_ProductListFirstTab : " + this.entity.identityId + "_" + this.entity.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires entity.subs to hold at least one entry.
        this.category.onClick(null, this.entity.subs.get(0), this.entity, 0);
    }
}
