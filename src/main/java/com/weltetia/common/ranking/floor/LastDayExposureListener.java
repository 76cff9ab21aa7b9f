/*
 * Sends one exposure event when item position of the last-chance floor is shown. The value is
 * position, floor number, excuteTimeSku, then _Last; for example, position 0 on floor 2 gives
 * "0_2_" + excuteTimeSku + "_Last".
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层列表第position项曝光上报（_Last）
 */
class LastDayExposureListener implements RankExposureHelper.IExposureListener {
    final RankHomeFloorLastDay floor;
    final RankHome.RankFloorsEntity data;
    final String excuteTimeSku;

    LastDayExposureListener(RankHomeFloorLastDay floor, RankHome.RankFloorsEntity data, String excuteTimeSku) {
        this.floor = floor;
        this.data = data;
        this.excuteTimeSku = excuteTimeSku;
    }

    @Override
    public void onExposure(int position) {
        JDMtaUtils.sendExposureData(floor.mContext, "RankHomeActivity", floor.pageParams, "ProcurementRanking_HomeExpo",
                position + "_" + floor.floorNumber + "_" + excuteTimeSku + "_Last", "", "", "ProcurementRanking_HomeMain", "");
    }
}
