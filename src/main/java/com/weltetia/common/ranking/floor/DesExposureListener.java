/*
 * Sends one exposure event when item position of the price-drop floor is shown. The value is
 * position, floor number, the comma-joined product ids, then _Downlist; for example,
 * "0_3_p1,p2_Downlist".
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层列表第position项曝光上报（_Downlist）
 */
class DesExposureListener implements RankExposureHelper.IExposureListener {
    final RankHomeFloorDes floor;
    final RankHome.RankFloorsEntity entity;
    final String productIds;

    DesExposureListener(RankHomeFloorDes floor, RankHome.RankFloorsEntity entity, String productIds) {
        this.floor = floor;
        this.entity = entity;
        this.productIds = productIds;
    }

    @Override
    public void onExposure(int position) {
        JDMtaUtils.sendExposureData(floor.mContext, "RankHomeActivity", floor.pageParams, "ProcurementRanking_HomeExpo",
                position + "_" + floor.floorNumber + "_" + productIds + "_Downlist", "", "", "ProcurementRanking_HomeMain", "");
    }
}
