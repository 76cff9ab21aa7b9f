/*
 * Banner click on the discount floor: it logs a headline click, then opens the discount ranking
 * for the captured cateId without a product to scroll to.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.RankApi;

/**
 * 折扣榜头图：上报头条点击并打开折扣榜
 */
class DiscountBannerClickListener implements View.OnClickListener {
    final RankHomeFloorDiscount floor;
    final String cateId;

    DiscountBannerClickListener(RankHomeFloorDiscount floor, String cateId) {
        this.floor = floor;
        this.cateId = cateId;
    }

    @Override
    public void onClick(View v) {
        floor.onHeadLineClickEvent(floor.floorNumber);
        RankApi.openDiscountRank(floor.mContext, cateId, "", floor.rankAddress, "", floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle);
    }
}
