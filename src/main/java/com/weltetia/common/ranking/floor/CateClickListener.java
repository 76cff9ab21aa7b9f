/*
 * Handles a category tap on the hot ranking floor. A real tap resolves the category id by name and
 * logs a category click; the "more" entry or a reload logs a headline click instead. Both paths
 * open the hot ranking with the whole category list.
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankList;
import java.util.ArrayList;

/**
 * 热卖榜分类被点击：上报并打开热卖榜的该分类；floorId为-1（查看更多）时打开整个热卖榜
 */
class CateClickListener implements RankHomeSubRecyclerAdapter.CateClickListener {
    final RankHomeFloorHotNew floor;
    final ArrayList<RankList.CateListEntity> cateList;

    CateClickListener(RankHomeFloorHotNew floor, ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.cateList = cateList;
    }

    @Override
    public void onCateClick(int floorId, String floorName, boolean reLoad) {
        String cateId = "";
        // A category is resolved only when floorId >= 0 and reLoad is false; otherwise cateId
        // stays "" and the whole ranking opens.
        if (!reLoad && floorId >= 0) {
            for (RankList.CateListEntity cate : cateList) {
                // Matching is by display name and the first hit wins, so a duplicated name
                // resolves to the earliest tab; no match leaves cateId empty.
                if (cate.cateName != null && cate.cateName.equals(floorName)) {
                    cateId = cate.cateId;
                    break;
                }
            }
            // The click is logged with floorId, the adapter's index, rather than the resolved
            // cateId.
            floor.onCateClickEvent(floor.floorNumber, floorId, floorName);
        } else {
            floor.onHeadLineClickEvent(floor.floorNumber);
        }
        RankApi.openHotRank(floor.mContext, cateId, cateList, floor.rankAddress, floor.bigEntry, floor.abTest,
                "" + floor.floorNumber, floor.rankTitle);
    }
}
