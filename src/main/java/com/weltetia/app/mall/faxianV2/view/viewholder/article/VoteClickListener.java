package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * Opens the bound vote's jump target; the holder only binds votes that have one.
 */
class VoteClickListener implements View.OnClickListener {

    final ArticleVoteHolder holder;
    VoteClickListener(ArticleVoteHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.voteEntity != null) {
            JumpUtil.execJump(v.getContext(), holder.voteEntity.jump, 4);
        }
    }
}
