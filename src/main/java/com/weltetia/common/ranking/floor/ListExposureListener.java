/*
 * Sends one exposure event when item position of the hot floor is shown, using position as an
 * index into cateList to add that tab's id, with the suffix _Hot.
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.ranking.view.RankExposureHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import java.util.ArrayList;

/**
 * 楼层列表第position项曝光上报（_Hot）
 */
class ListExposureListener implements RankExposureHelper.IExposureListener {
    final RankHomeFloorHotNew floor;
    final RankHome.RankFloorsEntity data;
    final ArrayList<RankList.CateListEntity> cateList;

    ListExposureListener(RankHomeFloorHotNew floor, RankHome.RankFloorsEntity data, ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.data = data;
        this.cateList = cateList;
    }

    @Override
    public void onExposure(int position) {
        // A position at or past the list size contributes an empty id; for example, position 4
        // with 4 tabs on floor 2 gives "4_2__Hot".
        JDMtaUtils.sendExposureData(floor.mContext, "RankHomeActivity", floor.pageParams, "ProcurementRanking_HomeExpo",
                position + "_" + floor.floorNumber + "_" + (position < cateList.size() ? cateList.get(position).cateId : "") + "_Hot", "", "", "ProcurementRanking_HomeMain", "");
    }
}
