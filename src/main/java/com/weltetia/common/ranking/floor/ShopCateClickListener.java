/*
 * Handles a category tap on the shop floor: it picks the tab by pos, logs the click with its name,
 * and opens the shop ranking on that tab's id.
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankList;
import java.util.ArrayList;

/**
 * 店铺榜的分类被点击：上报并打开店铺榜的该分类；pos为分类在rankInfo中的下标，直接用作cateList的下标（cateList跳过了不完整的分类时两者可能错开）
 */
class ShopCateClickListener implements RankHomeSubRecyclerAdapter.ItemSelectListener {
    final RankHomeFloorShop floor;
    final ArrayList<RankList.CateListEntity> cateList;

    ShopCateClickListener(RankHomeFloorShop floor, ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.cateList = cateList;
    }

    @Override
    public void select(int itemPosition, int pos) {
        // A negative itemPosition or a pos outside cateList gives no tab; for example, pos 6 with
        // 6 tabs.
        RankList.CateListEntity cate = itemPosition >= 0 && pos >= 0 && pos < cateList.size() ? cateList.get(pos) : null;
        // The click is logged with pos rather than itemPosition, and with an empty name when no
        // tab was picked.
        floor.onLabelClickEvent(floor.floorNumber, pos, cate != null ? cate.cateName : "");
        // With no tab, cateId is "" and the shop ranking opens without a preselected category.
        RankApi.openShopRank(floor.mContext, cate != null ? cate.cateId : "", "", cateList, floor.rankAddress,
                floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle);
    }
}
