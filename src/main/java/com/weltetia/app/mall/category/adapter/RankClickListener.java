/*
 * Handles a tap on a ranking entry by using the rank code and the altRank flag to choose which
 * ranking screen DeepLinkRankHelper opens and whether JDMtaUtils logs the tap. Every value is
 * fixed in the constructor, and the adapter's context is read at click time.
 */
package com.weltetia.app.mall.category.adapter;

import android.view.View;

import com.weltetia.app.mall.category.JDNewCategoryFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkRankHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RankClickListener implements View.OnClickListener {
    final CategoryAdapter2 adapter;
    final boolean altRank;
    final String rankCode;
    final String rankName;
    final String rankSource;

    RankClickListener(CategoryAdapter2 adapter, String rankCode, boolean altRank, String rankName, String rankSource) {
        this.adapter = adapter;
        this.rankCode = rankCode;
        this.altRank = altRank;
        this.rankName = rankName;
        this.rankSource = rankSource;
    }

    public final void onClick(View view) {
        // The constant goes first in equals, so a null rankCode falls through to the other
        // branches instead of throwing; the code 44449999 opens the ranking home and logs "hot"
        // rather than the code itself.
        if ("44449999".equals(this.rankCode)) {
            DeepLinkRankHelper.startToRankHome(this.adapter.context, "RecClassification");
            JDMtaUtils.sendCommonData(this.adapter.context, "CateCustomize_ProcurementRanking", "hot", "onClick", JDNewCategoryFragment.class.getName(), "", "RankingListActivity", "", "Classification_Main", "");
        } else if (this.altRank) {
            // Opens the same list screen as the default branch, but with the "rank3008" tag and no
            // logging.
            DeepLinkRankHelper.startRankHotListActivity(this.adapter.context, "", this.rankCode, this.rankName, this.rankSource, "Classification", "rank3008");
        } else {
            // The tap is logged with the rank code before the list opens with the "rank3001" tag.
            JDMtaUtils.sendCommonData(this.adapter.context, "CateCustomize_ProcurementRanking", this.rankCode, "onClick", JDNewCategoryFragment.class.getName(), "", "RankingListActivity", "", "Classification_Main", "");
            DeepLinkRankHelper.startRankHotListActivity(this.adapter.context, "", this.rankCode, this.rankName, this.rankSource, "Classification", "rank3001");
        }
    }
}
