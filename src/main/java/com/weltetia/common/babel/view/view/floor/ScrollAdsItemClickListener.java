/*
 * Opens the jump of one ad in a scrolling ad floor. The listener holds the adapter and an index
 * into its adList; a click runs that ad's jump and logs it under Babel_Slide with the jump's srv
 * value.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

class ScrollAdsItemClickListener implements View.OnClickListener {
    final BabelScrollAdsView.AdPagerAdapter holder;
    final int position;

    ScrollAdsItemClickListener(BabelScrollAdsView.AdPagerAdapter scrollAdsHandler, int position) {
        this.holder = scrollAdsHandler;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The ad is looked up at click time, so position must still be a valid index of adList
        // then. Ads without a jump ignore clicks.
        if (((PicEntity) this.holder.adList.get(this.position)).jump != null) {
            JumpUtil.execJump(this.holder.adsView.mContext, ((PicEntity) this.holder.adList.get(this.position)).jump, 6);
            this.holder.adsView.onClickMta("Babel_Slide", ((PicEntity) this.holder.adList.get(this.position)).jump.getSrv());
        }
    }
}
