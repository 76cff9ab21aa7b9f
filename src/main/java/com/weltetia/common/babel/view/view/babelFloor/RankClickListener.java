/*
 * Handles a tap on the rank list floor. It opens the list entity's jump in the tapped view's
 * context, then reports a ranking click with the entity's activity id, the jump's srv value and
 * the page id.
 */
package com.weltetia.common.babel.view.view.babelFloor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 排行榜楼层点击：打开榜单的跳转，并上报排行榜点击
 */
class RankClickListener implements View.OnClickListener {
    final BabelRankListView rankListView;

    RankClickListener(BabelRankListView rankListView) {
        this.rankListView = rankListView;
    }

    @Override
    public void onClick(View v) {
        // A list without a jump ignores the click.
        if (rankListView.mEntity != null && rankListView.mEntity.jump != null) {
            JumpUtil.execJump(v.getContext(), rankListView.mEntity.jump, 6);
            JDMtaUtils.onClick(v.getContext(), "Babel_Ranking", rankListView.mEntity.p_activityId,
                    rankListView.mEntity.jump.getSrv(), rankListView.mEntity.p_pageId);
        }
    }
}
