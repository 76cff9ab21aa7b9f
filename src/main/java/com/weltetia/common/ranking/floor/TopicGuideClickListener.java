/*
 * Opens RankTopicActivity for a topic floor when its image is tapped. The extras come from the
 * bound floor entry (title, guide id, rank id) and from the floor itself (both entry values and
 * the floor number).
 */
package com.weltetia.common.ranking.floor;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.ranking.activity.RankTopicActivity;
import com.weltetia.common.ranking.bean.RankHome;

/**
 * 导购榜图片被点击：打开该导购榜
 */
class TopicGuideClickListener implements View.OnClickListener {
    final RankHomeFloorTopic floor;
    final RankHome.RankFloorsEntity data;

    TopicGuideClickListener(RankHomeFloorTopic floor, RankHome.RankFloorsEntity data) {
        this.floor = floor;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(floor.mContext, RankTopicActivity.class);
        intent.putExtra("rank_shop_guide_title", data.rankTitle);
        intent.putExtra("rank_shop_guide_id", data.shopGuideId);
        intent.putExtra("rank_id", data.rankId);
        intent.putExtra("rank_big_entry", floor.bigEntry);
        intent.putExtra("rank_small_entry", floor.abTest);
        // The floor number is put as a String, so the receiving activity has to read this extra
        // with getStringExtra.
        intent.putExtra("floor_number", "" + floor.floorNumber);
        floor.mContext.startActivity(intent);
    }
}
