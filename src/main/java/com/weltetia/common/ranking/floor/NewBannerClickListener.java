/*
 * Banner click on the hot ranking floor: it logs a headline click, then opens the hot ranking with
 * an empty category id, the full category list and the floor's region.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.bean.RankList;
import java.util.ArrayList;

/**
 * 热卖榜头图：上报头条点击并打开热卖榜
 */
class NewBannerClickListener implements View.OnClickListener {
    final RankHomeFloorHotNew floor;
    final ArrayList<RankList.CateListEntity> cateList;

    NewBannerClickListener(RankHomeFloorHotNew floor, ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.cateList = cateList;
    }

    @Override
    public void onClick(View v) {
        floor.onHeadLineClickEvent(floor.floorNumber);
        RankApi.openHotRank(floor.mContext, "", cateList, floor.rankAddress, floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle);
    }
}
