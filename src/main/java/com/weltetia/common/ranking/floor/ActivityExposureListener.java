/*
 * Sends one exposure event each time the list item at position becomes visible. The event value
 * joins position, floor number and the comma-joined activity ids with underscores and ends in
 * _Activitylist; for example, position 2 on floor 5 with ids "a,b" gives "2_5_a,b_Activitylist".
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层列表第position项曝光上报（_Activitylist）
 */
class ActivityExposureListener implements RankExposureHelper.IExposureListener {
    final RankHomeFloorActivity floor;
    final String activityIds;

    ActivityExposureListener(RankHomeFloorActivity floor, String activityIds) {
        this.floor = floor;
        this.activityIds = activityIds;
    }

    @Override
    public void onExposure(int position) {
        JDMtaUtils.sendExposureData(floor.mContext, "RankHomeActivity", floor.pageParams, "ProcurementRanking_HomeExpo",
                position + "_" + floor.floorNumber + "_" + activityIds + "_Activitylist", "", "", "ProcurementRanking_HomeMain", "");
    }
}
