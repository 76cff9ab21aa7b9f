/*
 * Opens the ranking list with six string extras copied straight from the arguments, nulls
 * included. It uses the keys skuId and cate2Id, not RankApi's skuIds, and sets no rank_address or
 * rank_title.
 */
package com.weltetia.common.ranking;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.ranking.activity.RankingListActivity;

/**
 * 打开排行榜（RankingListActivity）：商品、二级与三级类目、关键词、入口与榜单 id
 */
public class RankingJumper {

	public static void startRankingActivity(Context context, String skuId, String cate2Id, String cateId, String keyWord,
			String bigEntry, String rankId) {
		Intent intent = new Intent(context, RankingListActivity.class);
		intent.putExtra("skuId", skuId);
		intent.putExtra("cate2Id", cate2Id);
		intent.putExtra("cateId", cateId);
		intent.putExtra("key_word", keyWord);
		intent.putExtra("rank_big_entry", bigEntry);
		intent.putExtra("rank_id", rankId);
		context.startActivity(intent);
	}
}
