/*
 * Handles a tap on a like button in the like list. It passes the old tag state to the interactor,
 * then flips the tag between 0 and 1 with no login check. It copies the new tag into hasLiked,
 * moves likeNum up or down by one and redraws.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.presenter.interactor.UserZanListInteractor;

/**
 * 喜欢列表里的点赞按钮点击监听器
 */
final class LikeListClickListener implements View.OnClickListener {
    final int position;
    final AdapterForLikeList adapter;

    LikeListClickListener(AdapterForLikeList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new UserZanListInteractor(adapter.activity).toggleZan((Integer) view.getTag(), ((GoodsItem) adapter.items.get(position)).id);
        // Any non-zero tag becomes 0.
        view.setTag((Integer) view.getTag() == 0 ? 1 : 0);
        ((GoodsItem) adapter.items.get(position)).hasLiked = (Integer) view.getTag();
        int i = 1 == (Integer) view.getTag() ? ((GoodsItem) adapter.items.get(position)).likeNum + 1 :
                ((GoodsItem) adapter.items.get(position)).likeNum - 1;
        ((GoodsItem) adapter.items.get(position)).likeNum = i;
        adapter.notifyDataSetChanged();
    }
}
