package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * A page of the frame ads with a "more" page: a picture opens its jump, the "more" page the floor's
 * jump when the floor shows more (showMore 1).
 */
class AdsItemClickListener implements View.OnClickListener {
    final BabelFrameAdsMoreView.AdsPagerAdapter adapter;
    final int position;

    AdsItemClickListener(BabelFrameAdsMoreView.AdsPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.isLastPage(position)) {
            JumpUtil.execJump(v.getContext(), adapter.pics.get(position).jump, 3);
        } else if (adapter.owner.floorEntity != null && adapter.owner.floorEntity.showMore == 1) {
            JumpUtil.execJump(v.getContext(), adapter.owner.floorEntity.jump, 3);
        }
    }
}
