/*
 * Handles a tap on one page of the AdPagerAdapter. When the picture at the captured position has a
 * jump target, it opens that target through the outer view's mContext and reports a Babel_Slide
 * event with the target's srv.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

final class ScrollAdsItemClickListener implements View.OnClickListener {
    final BabelScrollAdsView.AdPagerAdapter holder;
    final int val$position;

    ScrollAdsItemClickListener(BabelScrollAdsView.AdPagerAdapter adapter, int position) {
        this.holder = adapter;
        this.val$position = position;
    }

    @Override
    public final void onClick(View view) {
        // The picture list is read again on each tap, so the position must still be valid when the
        // tap happens.
        if (((PicEntity) this.holder.pictures.get(this.val$position)).jump != null) {
            JumpUtil.execJump(this.holder.this$0.mContext, ((PicEntity) this.holder.pictures.get(this.val$position)).jump, 6);
            BabelScrollAdsView.access$6800(this.holder.this$0, "Babel_Slide", ((PicEntity) this.holder.pictures.get(this.val$position)).jump.getSrv());
        }

    }
}
