/*
 * Launches the ranking home page and the hot list page with explicit intents. Each intent is
 * filled with string extras and started through the private startActivity, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.ranking.activity.RankHomeActivity;
import com.weltetia.common.ranking.activity.RankingListActivity;

/**
 * 排行榜页面入口
 */
public class DeepLinkRankHelper {

    /**
     * 排行榜首页
     * @param from 入口（rank_big_entry）
     */
    public static void startToRankHome(Context context, String from) {
        Intent intent = new Intent(context, RankHomeActivity.class);
        intent.putExtra("rank_big_entry", from);
        startActivity(context, intent);
    }

    /**
     * 热榜（榜单列表）
     * @param departmentId    榜单的品类 id（cate2Id，以 cateList 请求）
     * @param categoryId      品类名（rank_cate_name）
     * @param childCategoryId 入口页（rank_small_entry）
     * @param from    入口（rank_big_entry）
     * @param version 榜单 id（rank_id）
     */
    public static void startRankHotListActivity(Context context, String keyword, String departmentId, String categoryId,
                                                String childCategoryId, String from, String version) {
        // Parameter names differ from the extra keys: version fills rank_id, departmentId fills
        // cate2Id, categoryId fills rank_cate_name and childCategoryId fills rank_small_entry.
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra("key_word", keyword);
        intent.putExtra("rank_id", version);
        intent.putExtra("cate2Id", departmentId);
        intent.putExtra("rank_cate_name", categoryId);
        intent.putExtra("rank_small_entry", childCategoryId);
        intent.putExtra("rank_big_entry", from);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        // Non-Activity contexts, such as a service or the application, have no task to join, so
        // Android requires the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
