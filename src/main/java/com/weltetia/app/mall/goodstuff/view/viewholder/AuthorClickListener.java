package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The recommender's name in the reason text opens the recommender's page through the jump the
 * review carries; without one nothing opens.
 */
final class AuthorClickListener implements View.OnClickListener {
    final SingleProductSynopsisViewHolder holder;

    AuthorClickListener(SingleProductSynopsisViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.jumpEntity != null) {
            JumpUtil.execJump(holder.itemView.getContext(), holder.jumpEntity, 7);
        }
    }
}
