/*
 * Callback receiving the tapped activity's list position, its ids, its name and its follow count.
 */
package com.weltetia.common.ranking.adapter;


/**
 * 活动榜列表的活动被点击（活动名、榜单图片等任一处）
 */
public interface RankItemListener {
    void onClick(int position, String activityId, String cateId, String activityName, String followNum);
}
