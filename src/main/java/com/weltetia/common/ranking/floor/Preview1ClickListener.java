/*
 * Opens the first category preview of the older hot floor by passing that entry's name to
 * GridCateClickListener.openCate.
 */
package com.weltetia.common.ranking.floor;

import android.view.View;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.ranking.bean.RankList;
import java.util.ArrayList;
import java.util.List;

/**
 * 热卖榜（旧样式）第1个分类预览被点击：上报并打开热卖榜的该分类
 */
class Preview1ClickListener implements View.OnClickListener {
    final RankHomeFloorHot floor;
    final List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfos;
    final ArrayList<RankList.CateListEntity> cateList;

    Preview1ClickListener(RankHomeFloorHot floor, List<RankHome.RankFloorsEntity.RankInfoEntity> rankInfos,
                          ArrayList<RankList.CateListEntity> cateList) {
        this.floor = floor;
        this.rankInfos = rankInfos;
        this.cateList = cateList;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when there is no first entry or it is null; otherwise openCate maps the
        // name to an id through cateList and logs the click.
        if (rankInfos.size() > 0 && rankInfos.get(0) != null) {
            GridCateClickListener.openCate(floor, rankInfos.get(0).cateName, cateList);
        }
    }
}
