/*
 * Click listener for the community card's top topic image. It opens the topic URL captured at
 * construction through HomeJumpHelper.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.CommunityEntry;

/**
 * 圈子动态顶部话题图片：打开话题链接
 */
final class HomeCommunityTopClickListener implements View.OnClickListener {

    final HomeCommunityViewHolder holder;
    final CommunityEntry.TopItem topItem;

    HomeCommunityTopClickListener(HomeCommunityViewHolder holder, CommunityEntry.TopItem topItem) {
        this.holder = holder;
        this.topItem = topItem;
    }

    @Override
    public void onClick(View v) {
        // Needs the holder's context to be a BaseActivity; otherwise the click does nothing.
        if (holder.context instanceof BaseActivity) {
            HomeJumpHelper.openWebUrl((BaseActivity) holder.context, topItem.topicUrl);
        }
    }
}
