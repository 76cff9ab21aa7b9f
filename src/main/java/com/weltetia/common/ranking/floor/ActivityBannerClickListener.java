/*
 * Banner click on the activity ranking floor: it logs a headline click for this floor, then opens
 * the activity ranking with empty activity ids, passing the floor number as a string plus the
 * floor's region, category and UI style.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.RankApi;

/**
 * 活动榜头图：上报头条点击并打开活动榜
 */
class ActivityBannerClickListener implements View.OnClickListener {
    final RankHomeFloorActivity floor;

    ActivityBannerClickListener(RankHomeFloorActivity floor) {
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        floor.onHeadLineClickEvent(floor.floorNumber);
        RankApi.openActivityRank(floor.mContext, floor.rankTitle, "", "", floor.bigEntry, "", floor.abTest, "" + floor.floorNumber, floor.rankAddress, floor.cateId, floor.uiStyle);
    }
}
