/*
 * Opens the vote activity's jump when the banner's rule button is tapped.
 */
package com.weltetia.common.babel.view.view.vote;

import android.view.View;

import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 头图上的规则按钮：打开投票活动的跳转（规则页）
 */
class BannerClickListener implements View.OnClickListener {
    final BabelVoteBannerView bannerView;
    final VoteItemEntity item;

    BannerClickListener(BabelVoteBannerView bannerView, VoteItemEntity item) {
        this.bannerView = bannerView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the item has no vote activity or the activity has no jump.
        // Otherwise the jump runs with the banner view's context and the constant 6 as its third
        // argument.
        if (item.voteActivity != null && item.voteActivity.jump != null) {
            JumpUtil.execJump(bannerView.getContext(), item.voteActivity.jump, 6);
        }
    }
}
