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
     * @param from    入口（rank_big_entry）
     * @param version 榜单版本（rank_ab_test）
     */
    public static void startRankHotListActivity(Context context, String keyword, String departmentId, String categoryId,
                                                String childCategoryId, String from, String version) {
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra("key_word", keyword);
        intent.putExtra("rank_id", departmentId);
        intent.putExtra("cateId", categoryId);
        intent.putExtra("cate2Id", childCategoryId);
        intent.putExtra("rank_big_entry", from);
        intent.putExtra("rank_ab_test", version);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
