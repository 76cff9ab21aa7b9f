/*
 * Handles a product tap on the price-drop floor: it resolves the category and product id, logs the
 * click, records a footprint for a real product, then opens the price-drop ranking.
 */
package com.weltetia.common.ranking.floor;

import android.text.TextUtils;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.util.RankTrendHelper;

/**
 * 降价榜商品被点击：上报、记足迹并打开降价榜，定位到该商品；itemPosition为-1（查看更多）时只打开榜单
 */
class DesItemClickListener implements RankHomeSubRecyclerAdapter.ItemSelectListener {
    final RankHomeFloorDes floor;
    final RankHome.RankFloorsEntity entity;
    final String productIds;

    DesItemClickListener(RankHomeFloorDes floor, RankHome.RankFloorsEntity entity, String productIds) {
        this.floor = floor;
        this.entity = entity;
        this.productIds = productIds;
    }

    @Override
    public void select(int itemPosition, int pos) {
        // Only the first rankInfo entry is used; a null or empty list gives an empty cateId and no
        // product.
        RankHome.RankFloorsEntity.RankInfoEntity info = entity.rankInfo != null && entity.rankInfo.size() > 0 ? entity.rankInfo.get(0) : null;
        String cateId = info != null ? info.cateId : "";
        String wareId = "";
        // Because of the bounds and null checks, -1 or an index past the end leaves wareId empty;
        // for example, itemPosition 5 with 3 products.
        if (itemPosition >= 0 && info != null && info.products != null && itemPosition < info.products.size()
                && info.products.get(itemPosition) != null) {
            wareId = info.products.get(itemPosition).wareId;
        }
        // Every tap is logged, including "more", with the full product id string.
        floor.onProductClickEvent(itemPosition, floor.floorNumber, productIds, floor.abTest);
        // A footprint is recorded only when a product id was found.
        if (!TextUtils.isEmpty(wareId)) {
            RankTrendHelper.addFootprint(floor.mContext, wareId);
        }
        RankApi.openDesRank(floor.mContext, cateId, wareId, floor.rankAddress, "", floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle);
    }
}
