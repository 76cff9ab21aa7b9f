/*
 * Handles an item tap on the activity ranking floor: it picks the tapped activity id, logs the
 * click, and opens the activity ranking.
 */
package com.weltetia.common.ranking.floor;

import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankHomeSubRecyclerAdapter;

/**
 * 活动榜的活动被点击：上报并打开活动榜，带上该活动id；itemPosition为-1（查看更多）时不带
 */
class ActivityItemClickListener implements RankHomeSubRecyclerAdapter.ItemSelectListener {
    final RankHomeFloorActivity floor;
    final String activityIds;

    ActivityItemClickListener(RankHomeFloorActivity floor, String activityIds) {
        this.floor = floor;
        this.activityIds = activityIds;
    }

    @Override
    public void select(int itemPosition, int pos) {
        // Splitting the comma-joined ids means any itemPosition outside 0 to length-1, including
        // -1, gives an empty id. Example: with "11,22", itemPosition 1 picks "22" and itemPosition
        // 2 picks "".
        String[] ids = activityIds.split(",");
        String activityId = itemPosition >= 0 && itemPosition < ids.length ? ids[itemPosition] : "";
        // The click is logged with the full id string, not the picked id.
        floor.onLabelClickEvent(itemPosition, floor.floorNumber, activityIds);
        // Both the picked id and the full list are passed along to the activity ranking.
        RankApi.openActivityRank(floor.mContext, floor.rankTitle, activityId, activityIds, floor.bigEntry, "",
                floor.abTest, "" + floor.floorNumber, floor.rankAddress, floor.cateId, floor.uiStyle);
    }
}
