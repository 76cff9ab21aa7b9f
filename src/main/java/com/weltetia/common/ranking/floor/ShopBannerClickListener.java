/*
 * Banner click on the shop ranking floor: it logs a headline click, then opens the shop ranking
 * with two empty ids, the full category list and the floor's region.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.bean.RankList;
import java.util.ArrayList;

/**
 * 店铺榜头图：上报头条点击并打开店铺榜
 */
class ShopBannerClickListener implements View.OnClickListener {
    final RankHomeFloorShop floor;
    final ArrayList<RankList.CateListEntity> cateList;

    ShopBannerClickListener(RankHomeFloorShop floor, ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.cateList = cateList;
    }

    @Override
    public void onClick(View v) {
        floor.onHeadLineClickEvent(floor.floorNumber);
        RankApi.openShopRank(floor.mContext, "", "", cateList, floor.rankAddress, floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle);
    }
}
