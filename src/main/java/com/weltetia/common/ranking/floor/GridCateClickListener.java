/*
 * Handles category taps in the older hot floor's grid and shares openCate with the three preview
 * click listeners. openCate maps a category name to its id through cateList, logs the click with a
 * numeric id, and opens the hot ranking on that category.
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankList;
import java.util.ArrayList;

/**
 * 热卖榜（旧样式）格子里的分类被点击：格子下标0是第4个分类；上报并打开热卖榜的该分类
 */
class GridCateClickListener implements RankHomeSubRecyclerAdapter.CateClickListener {
    final RankHomeFloorHot floor;
    final ArrayList<RankList.CateListEntity> cateList;

    GridCateClickListener(RankHomeFloorHot floor, ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.cateList = cateList;
    }

    @Override
    public void onCateClick(int floorId, String floorName, boolean reLoad) {
        // floorId and reLoad are ignored; only the name decides which category opens.
        openCate(floor, floorName, cateList);
    }

    /**
     * 按分类名在cateList中找分类id（找不到时为空），上报分类点击并打开热卖榜的该分类
     */
    static void openCate(RankHomeFloorHot floor, String cateName, ArrayList<RankList.CateListEntity> cateList) {
        String cateId = "";
        for (RankList.CateListEntity cate : cateList) {
            if (cate.cateName != null && cate.cateName.equals(cateName)) {
                cateId = cate.cateId;
                break;
            }
        }
        // The id is parsed only for analytics. An empty, null or non-numeric id, including the
        // case where no name matched, is logged as 0; for example, "abc" becomes 0 and "12"
        // becomes 12.
        int cateIdValue = 0;
        try {
            cateIdValue = Integer.parseInt(cateId);
        } catch (NumberFormatException e) {
            cateIdValue = 0;
        }
        floor.onCateClickEvent(floor.floorNumber, cateIdValue, cateName);
        // Navigation uses the string id, so an unmatched name opens the hot ranking with an empty
        // category.
        RankApi.openHotRank(floor.context, cateId, cateList, floor.rankAddress, floor.bigEntry, floor.abTest,
                "" + floor.floorNumber, floor.rankTitle);
    }
}
