/*
 * Opens a vote item's jump when its card is tapped.
 */
package com.weltetia.common.babel.view.view.vote;

import android.view.View;

import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 投票卡片的点击：打开选项的跳转（无跳转时不动）
 */
class FreelyClickListener implements View.OnClickListener {
    final BabelVoteView voteView;
    final VoteItemEntity item;

    FreelyClickListener(BabelVoteView voteView, VoteItemEntity item) {
        this.voteView = voteView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Without a vote item or a jump, the tap is ignored. Otherwise the jump runs with the vote
        // view's context and the constant 6, the same value the banner rule button uses.
        if (item.voteItem != null && item.voteItem.jump != null) {
            JumpUtil.execJump(voteView.getContext(), item.voteItem.jump, 6);
        }
    }
}
