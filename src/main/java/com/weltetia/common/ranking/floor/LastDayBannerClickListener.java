/*
 * Banner click on the last-chance floor: it logs a headline click, then opens the last-chance
 * ranking on the first category with no product, also passing the floor's areaAbTest.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.bean.RankHome;

/**
 * 最后疯抢榜头图：上报头条点击并打开最后疯抢榜（第一个分类）
 */
class LastDayBannerClickListener implements View.OnClickListener {
    final RankHomeFloorLastDay floor;
    final RankHome.RankFloorsEntity data;

    LastDayBannerClickListener(RankHomeFloorLastDay floor, RankHome.RankFloorsEntity data) {
        this.floor = floor;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        floor.onHeadLineClickEvent(floor.floorNumber);
        // cateId comes from the first rankInfo entry only when the list is non-empty and that
        // entry is non-null; otherwise it is "".
        RankApi.openLastDayRank(floor.mContext, data.rankInfo != null && data.rankInfo.size() > 0 && data.rankInfo.get(0) != null ? data.rankInfo.get(0).cateId : "", "", floor.rankAddress, "", floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle, floor.areaAbTest);
    }
}
