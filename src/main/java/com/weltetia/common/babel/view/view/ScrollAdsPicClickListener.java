/*
 * Handles a tap on one picture of the ImageListAdapter. When the picture at the captured position
 * has a jump target, it opens it through the outer view's mContext and reports a Babel_Slide event
 * with the target's srv.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

final class ScrollAdsPicClickListener implements View.OnClickListener {
    final BabelScrollAdsView.ImageListAdapter holder;
    final int position;

    ScrollAdsPicClickListener(BabelScrollAdsView.ImageListAdapter adapter, int position) {
        this.holder = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Without a jump target the tap does nothing, since both the jump and the report depend on
        // it.
        if (((PicEntity) this.holder.pictures.get(this.position)).jump != null) {
            JumpUtil.execJump(this.holder.this$0.mContext, ((PicEntity) this.holder.pictures.get(this.position)).jump, 6);
            BabelScrollAdsView.access$6800(this.holder.this$0, "Babel_Slide", ((PicEntity) this.holder.pictures.get(this.position)).jump.getSrv());
        }

    }
}
