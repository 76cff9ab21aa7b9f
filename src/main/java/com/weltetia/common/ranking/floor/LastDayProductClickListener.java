/*
 * Handles a product tap on the last-chance floor: it resolves the category and product, logs the
 * click, records a footprint for a real product, then opens the last-chance ranking with
 * areaAbTest.
 */
package com.weltetia.common.ranking.floor;

import android.text.TextUtils;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.util.RankTrendHelper;

/**
 * 最后疯抢榜商品被点击：上报、记足迹并打开最后疯抢榜，定位到该商品；itemPosition为-1（查看更多）时只打开榜单
 */
class LastDayProductClickListener implements RankHomeSubRecyclerAdapter.ItemSelectListener {
    final RankHomeFloorLastDay floor;
    final RankHome.RankFloorsEntity data;
    final String excuteTimeSku;

    LastDayProductClickListener(RankHomeFloorLastDay floor, RankHome.RankFloorsEntity data, String excuteTimeSku) {
        this.floor = floor;
        this.data = data;
        this.excuteTimeSku = excuteTimeSku;
    }

    @Override
    public void select(int itemPosition, int pos) {
        // A null first rankInfo entry is treated the same as an empty list: cateId is "" and there
        // is no product.
        RankHome.RankFloorsEntity.RankInfoEntity info = data.rankInfo != null && data.rankInfo.size() > 0 ? data.rankInfo.get(0) : null;
        String cateId = info != null ? info.cateId : "";
        String wareId = "";
        // For -1, an index past the end, or a null product, wareId stays empty and only the
        // ranking opens.
        if (itemPosition >= 0 && info != null && info.products != null && itemPosition < info.products.size()
                && info.products.get(itemPosition) != null) {
            wareId = info.products.get(itemPosition).wareId;
        }
        // The argument order here is floor number first, then itemPosition, then the single
        // resolved wareId and excuteTimeSku.
        floor.onProductClickEvent(floor.floorNumber, itemPosition, wareId, excuteTimeSku);
        // A footprint is written only for a resolved product id.
        if (!TextUtils.isEmpty(wareId)) {
            RankTrendHelper.addFootprint(floor.mContext, wareId);
        }
        RankApi.openLastDayRank(floor.mContext, cateId, wareId, floor.rankAddress, "", floor.bigEntry, floor.abTest, "" + floor.floorNumber, floor.rankTitle, floor.areaAbTest);
    }
}
