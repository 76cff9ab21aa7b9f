package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * A page of the looping frame ads: a tap opens the jump of the picture at that page.
 */
class FrameAdsItemClickListener implements View.OnClickListener {
    final BabelFrameAdsView.AdsPagerAdapter adapter;
    final int position;

    FrameAdsItemClickListener(BabelFrameAdsView.AdsPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(v.getContext(), adapter.pics.get(adapter.getRealPosition(position)).jump, 3);
    }
}
