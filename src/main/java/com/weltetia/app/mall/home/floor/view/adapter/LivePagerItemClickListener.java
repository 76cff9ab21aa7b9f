package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The centred page opens its show's jump (its tag is the show's index); a side page is handed to
 * the adapter's listener, which scrolls the pager to it.
 */
class LivePagerItemClickListener implements View.OnClickListener {

    final LivePagerAdaper adapter;

    LivePagerItemClickListener(LivePagerAdaper adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v != adapter.primaryView) {
            if (adapter.listener != null) {
                adapter.listener.onEdgeItemClick(v);
            }
            return;
        }
        if (adapter.dataSource == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        int index = (Integer) v.getTag();
        LiveShowEntity show = adapter.dataSource.getItemEntity(index);
        if (show != null && show.jump != null) {
            JumpUtil.execJump(v.getContext(), show.jump, 1);
            JDMtaUtils.onClickWithPageId(v.getContext(), "Home_LiveVideo", ExpoManager.PAGE_ID,
                    String.format("%s_%s", show.jump.getSrv(), index), "Home_Main");
        }
    }
}
