/*
 * Banner click on the price-drop floor: it logs a headline click, then opens the price-drop
 * ranking for the captured cateId with no product to scroll to.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.RankApi;

/**
 * 降价榜头图：上报头条点击并打开降价榜
 */
class DesBannerClickListener implements View.OnClickListener {
    final RankHomeFloorDes floor;
    final String cateId;

    DesBannerClickListener(RankHomeFloorDes floor, String cateId) {
        this.floor = floor;
        this.cateId = cateId;
    }

    @Override
    public void onClick(View v) {
        floor.onHeadLineClickEvent(floor.floorNumber);
        RankApi.openDesRank(floor.mContext, cateId, "", floor.rankAddress, "", floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle);
    }
}
